package com.belmetra.longanone.ui.dialog.menu;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.event.ActionType;
import com.belmetra.longanone.event.AppEvent;
import com.belmetra.longanone.navigation.ActivityTracker;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The category editor: the portal's TV categories in their order, each checked while it is
 * hidden. In Edit mode a click checks or unchecks a row and Left picks the row up; in Sort mode Up
 * and Down move the picked row, and Right, a click or Back puts it down. Back in Edit mode stores
 * the order and the hidden categories, asks the screens to reload their categories and closes.
 */
public class CategoryEditorViewModel extends ViewModel implements Navigator {
    protected final IAppExecutors executors;
    protected final ISettings settings;
    protected final IRepository repository;
    protected final ActivityTracker navigator;
    protected final EventBus eventBus;
    protected final MutableLiveData<List<EditableItem>> menuData = new MutableLiveData<>(new ArrayList<>());
    protected final MutableLiveData<Boolean> actionChecked = new MutableLiveData<>(false);
    protected final MutableLiveData<NavMode> mode = new MutableLiveData<>(NavMode.Edit);
    /** The row picked up in Sort mode; -1 in Edit mode. */
    protected int sortIndex = -1;

    public CategoryEditorViewModel(IAppExecutors executors, ISettings settings, IRepository repository,
                                   ActivityTracker navigator, EventBus eventBus) {
        this.executors = executors;
        this.settings = settings;
        this.repository = repository;
        this.navigator = navigator;
        this.eventBus = eventBus;
    }

    @Override
    public LiveData<List<EditableItem>> getMenuData() {
        return menuData;
    }

    /** Checked while every row is. */
    @Override
    public LiveData<Boolean> getActionChecked() {
        return actionChecked;
    }

    @Override
    public LiveData<NavMode> getMode() {
        return mode;
    }

    @Override
    public void loadMenu() {
        FutureUtil.create(this::readItems, executors.getDiskIOExecutor())
                .onSuccess(this::publish)
                .action(executors.getMainThreadExecutor());
    }

    /** Checks every row, or unchecks them all when all are checked. */
    @Override
    public void handleActionClick() {
        List<EditableItem> items = items();
        boolean check = !allChecked(items);
        for (EditableItem item : items) {
            item.setChecked(check);
        }
        publish(items);
    }

    @Override
    public void handleItemClick(int position) {
        if (mode.getValue() == NavMode.Sort) {
            drop();
            return;
        }
        List<EditableItem> items = items();
        if (position < 0 || position >= items.size()) return;
        items.get(position).setChecked(!items.get(position).isChecked());
        publish(items);
    }

    @Override
    public void handleSideKey(int position) {
        if (mode.getValue() == NavMode.Sort) {
            drop();
            return;
        }
        List<EditableItem> items = items();
        if (position < 0 || position >= items.size()) return;
        sortIndex = position;
        items.get(position).setSortMode(true);
        mode.setValue(NavMode.Sort);
        publish(items);
    }

    /** Moves the picked row up one place, wherever the focus is. */
    @Override
    public void moveUp(int position) {
        move(-1);
    }

    @Override
    public void moveDown(int position) {
        move(1);
    }

    @Override
    public void handleBack() {
        if (mode.getValue() == NavMode.Sort) {
            drop();
        } else {
            save();
        }
    }

    protected List<EditableItem> readItems() {
        List<EditableItem> items = new ArrayList<>();
        for (TvCategory category : repository.getTvCategoryList(IptvChannelType.Iptv, IptvCategoryType.Normal,
                settings.getBoolean(SettingKey.ShowAdult))) {
            items.add(new EditableItem(category));
        }
        return items;
    }

    protected void move(int step) {
        List<EditableItem> items = items();
        int to = sortIndex + step;
        if (sortIndex < 0 || to < 0 || to >= items.size()) return;
        Collections.swap(items, sortIndex, to);
        sortIndex = to;
        publish(items);
    }

    protected void drop() {
        List<EditableItem> items = items();
        if (sortIndex >= 0 && sortIndex < items.size()) {
            items.get(sortIndex).setSortMode(false);
        }
        sortIndex = -1;
        mode.setValue(NavMode.Edit);
        publish(items);
    }

    /** Numbers the categories 1 up in the rows' order, as the category lists read them. */
    protected void save() {
        List<EditableItem> items = items();
        List<TvCategory> categories = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            TvCategory category = items.get(i).getCategory();
            category.number = i + 1;
            category.isHide = items.get(i).isChecked();
            categories.add(category);
        }
        FutureUtil.create(() -> repository.saveTvCategoryList(categories), executors.getDiskIOExecutor())
                .onSuccess(unused -> {
                    eventBus.post(AppEvent.create(ActionType.RefreshCategoryList));
                    navigator.back();
                })
                .action(executors.getMainThreadExecutor());
    }

    protected List<EditableItem> items() {
        return menuData.getValue();
    }

    protected void publish(List<EditableItem> items) {
        menuData.setValue(items);
        actionChecked.setValue(allChecked(items));
    }

    private static boolean allChecked(List<EditableItem> items) {
        for (EditableItem item : items) {
            if (!item.isChecked()) return false;
        }
        return !items.isEmpty();
    }
}
