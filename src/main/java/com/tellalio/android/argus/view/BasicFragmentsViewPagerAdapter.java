package com.tellalio.android.argus.view;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages made from {@link FragmentDefinition}s. {@link #getItem(int)} always returns the page's
 * one fragment, whether the pager created it or found it again in the fragment manager after a
 * restore, so callers can talk to live pages through it.
 */
public class BasicFragmentsViewPagerAdapter extends FragmentPagerAdapter {

    /** A page: its title, the fragment class and the arguments the fragment gets. */
    public static class FragmentDefinition {
        final CharSequence title;
        final Class<? extends Fragment> fragmentClass;
        final Bundle arguments;

        public FragmentDefinition(CharSequence title, Class<? extends Fragment> fragmentClass, Bundle arguments) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }
    }

    private final String name;
    private final List<FragmentDefinition> definitions;
    private final List<Fragment> fragments;

    /** The name says which screen the adapter belongs to in error messages. */
    public BasicFragmentsViewPagerAdapter(String name, FragmentManager fragmentManager, List<FragmentDefinition> definitions) {
        // Every page keeps running while off screen, as a live map or workout page needs to.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.name = name;
        this.definitions = new ArrayList<>(definitions);
        this.fragments = new ArrayList<>();
        for (int i = 0; i < definitions.size(); i++) {
            fragments.add(null);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            FragmentDefinition definition = definitions.get(position);
            try {
                fragment = definition.fragmentClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                throw new IllegalStateException(name + ": cannot create " + definition.fragmentClass.getName(), e);
            }
            fragment.setArguments(definition.arguments);
            fragments.set(position, fragment);
        }
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return definitions.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return definitions.get(position).title;
    }

    /** Drops the adapter's hold on its fragments. */
    public void onDestroy() {
        for (int i = 0; i < fragments.size(); i++) {
            fragments.set(i, null);
        }
    }
}
