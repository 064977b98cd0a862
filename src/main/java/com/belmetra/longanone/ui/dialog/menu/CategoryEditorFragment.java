package com.belmetra.longanone.ui.dialog.menu;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.longanone.di.ViewModelFactory;
import com.belmetra.longanone.support.core.component.ComponentProvider;

/**
 * Hides and orders the TV categories (BaseRouter.openCategoryEditor).
 */
public class CategoryEditorFragment extends KeyNavDialogFragment {
    @Override
    public Navigator createNavigator() {
        ViewModelFactory factory = new ViewModelFactory((ComponentProvider) requireActivity().getApplication());
        return new ViewModelProvider(this, factory).get(CategoryEditorViewModel.class);
    }
}
