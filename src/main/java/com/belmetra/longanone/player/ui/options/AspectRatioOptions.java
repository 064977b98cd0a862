/*
 * Builds the aspect ratio picker list with one option per AspectRatio given, each shown by its
 * title and holding the enum name as its value. The entry whose name equals selectedName is
 * preselected.
 */
package com.belmetra.longanone.player.ui.options;

import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.option.OptionItem;
import com.belmetra.longanone.ui.dialog.option.OptionListData;

import media.player.iptv.core.engine.api.AspectRatio;

import java.util.List;
import java.util.stream.Collectors;

public class AspectRatioOptions extends OptionListData<String> {

    public AspectRatioOptions(List<AspectRatio> aspectRatios, String selectedName) {
        this.titleRes = R.string.aspect_ratio;
        this.options = aspectRatios.stream()
                .map(it -> new OptionItem<>(it.getTitle(), it.name()))
                .collect(Collectors.toList());
        // selectedName must not be null, because equals is called on it.
        this.selectedIndex = ValueUtil.index(this.options,
                (index, option) -> selectedName.equals(option.getValue()), 0);
    }
}
