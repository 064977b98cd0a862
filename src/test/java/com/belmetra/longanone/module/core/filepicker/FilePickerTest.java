/*
 * Drives the playlist form's file pick against a temporary folder mounted as a removable volume,
 * then logs in with the file picked. The test writes the files, registers the storage volumes and
 * grants read access before the activity is built, so that the picker finds them when it opens. It
 * then checks which files are listed, clicks the playlist row and reads the server URL the form
 * stores. Finally it submits the login and reads the channel that the playlist defines from the
 * repository.
 */
package com.belmetra.longanone.module.core.filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.module.account.view.WebAddActivity;
import com.belmetra.longanone.module.account.viewmodel.AccountFormViewModel;
import com.belmetra.longanone.stalker_pure.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {
    @Rule
    public TemporaryFolder usb = new TemporaryFolder();

    /** The playlist form's file pick lists the .m3u/.m3u8 files of the removable storage; the one picked logs in. */
    @Test
    public void pickedPlaylistFileLogsIn() throws IOException {
        File list = write("list.m3u", "#EXTM3U\n#EXTINF:-1 tvg-chno=\"7\" group-title=\"Local\",File News\n"
                + AppTest.portal() + "live/demo/demo/101.ts\n");
        write("sub/TV.M3U8", "#EXTM3U\n");
        write("notes.txt", "");
        write(".hidden.m3u", "");
        Context app = RuntimeEnvironment.getApplication();
        // A card slot with no card mounted has no directory; the other volumes are still searched.
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("card", new File(usb.getRoot(), "card"), "Card", Process.myUserHandle(),
                        Environment.MEDIA_UNMOUNTED).setIsRemovable(true).build());
        // The mounted volume whose root is the temporary folder, so every file written by write()
        // sits on it.
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("usb", usb.getRoot(), "USB", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                        .setIsRemovable(true).build());
        // Granted before the activity is built, so the picker can read the volume when it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WebAddActivity host = Robolectric.buildActivity(WebAddActivity.class).setup().get();

        AccountFormViewModel form = AppTest.viewModel(AccountFormViewModel.class);
        form.previousProtocol();
        form.pickPlaylistFile();
        FilePickerFragment picker = AppTest.dialog(host, FilePickerFragment.class);
        // Only the playlists are listed: other files and hidden ones are left out; sub-folders are searched.
        assertTrue(AppTest.waitFor(() -> picker.adapter.getItemCount() == 2
                && Boolean.FALSE.equals(picker.viewModel.getLoading().getValue())));
        RecyclerView files = picker.requireView().findViewById(R.id.data_list);
        String shown = AppTest.texts(files);
        assertTrue(shown, shown.contains("\"list.m3u\"") && shown.contains("\"TV.M3U8\""));
        // The row order is not assumed: if "list.m3u" appears before "TV.M3U8" in the joined
        // texts, position 0 is clicked, otherwise position 1.
        files.findViewHolderForAdapterPosition(shown.indexOf("list.m3u") < shown.indexOf("TV.M3U8") ? 0 : 1)
                .itemView.performClick();
        // The picked file's absolute path becomes the form's server URL, and the picker dialog is
        // gone afterwards.
        assertTrue(AppTest.waitFor(() -> list.getPath().equals(form.getServerUrl().getValue())));
        assertNull(AppTest.dialog(host, FilePickerFragment.class));

        // With a nickname set, submitLogin stores one account; logging in through it reads the
        // playlist, whose single entry heads the recommended list.
        form.getNickname().setValue("USB");
        form.submitLogin();
        IRepository repository = AppTest.get(IRepository.class);
        assertTrue(AppTest.waitFor(() -> repository.getAccountCount() == 1));
        repository.createLoginHandler(repository.getAccountList().get(0), new MutableLiveData<>()).login();
        assertEquals("File News", repository.getRecommendChannelList(IptvChannelType.Iptv, 10).get(0).name);
    }

    /**
     * Writes UTF-8 text to a path relative to the volume root; creating the parent folders first
     * lets names such as "sub/TV.M3U8" work, and empty text gives an empty file.
     */
    private File write(String name, String text) throws IOException {
        File file = new File(usb.getRoot(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
