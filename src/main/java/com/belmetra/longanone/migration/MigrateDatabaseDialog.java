/*
 * Shows a fixed layout while a database migration runs, then hands control back through the
 * callback given to the constructor. Once the view exists, it asks migrationChecker whether work
 * is needed. If so, finishMigration is passed to migrate as its completion; if not,
 * finishMigration runs at once. migrationChecker must be set before onViewCreated, because it is
 * read there without a null check.
 */
package com.belmetra.longanone.migration;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.belmetra.lib.commons.future.Callback;
import com.belmetra.longanone.stalker_pure.R;

public class MigrateDatabaseDialog extends LayoutDialogFragment {

    MigrationChecker migrationChecker;
    private final Callback callback;

    public MigrateDatabaseDialog(Callback callback) {
        super(R.layout.migrate_database_layout);
        this.callback = callback;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The key hook is installed only when a dialog window exists, since getDialog() can be
        // null.
        if (getDialog() != null)
            getDialog().setOnKeyListener(this::consumeDialogKey);
        if (migrationChecker.needsMigration()) {
            migrationChecker.migrate(this::finishMigration);
        } else {
            finishMigration();
        }
    }

    /**
     * Reached from the migrate completion or directly. On both paths the callback runs before
     * dismiss().
     */
    public void finishMigration() {
        callback.call();
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.transparent);
    }

    // Swallows every key so the dialog stays open while migrating
    protected boolean consumeDialogKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return true;
    }
}
