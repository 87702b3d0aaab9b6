/*
 * Binds SettingsFragment's two text fields and wires seven clickable rows to the single onClick
 * method, passing the clicked view so the fragment can branch on its id. inject fails with the
 * quoted description if any id is missing from the source view. reset clears the two fields but
 * leaves the listeners in place.
 */
package com.melratra.ucarenginner.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melratra.ucarenginner.R;

public class SettingsFragment$$ViewInjector<T extends SettingsFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The home view uses the platform id android.R.id.home rather than an app resource id.
        view = finder.findRequiredView(source, android.R.id.home, "field 'home'");
        target.home = finder.castView(view, android.R.id.home, "field 'home'");
        view = finder.findRequiredView(source, R.id.version, "field 'version'");
        target.version = finder.castView(view, R.id.version, "field 'version'");
        // Each row gets its own debouncing listener, which drops rapid repeat clicks, but every
        // one of them calls the same handler with the clicked view.
        view = finder.findRequiredView(source, R.id.helpcenter, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.userAgent, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.currentVersion, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.aboutUs, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_devloper, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.exit_app, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The password row is wired the same way. onClick's switch must keep a case for every id
        // bound here, or a click on that row does nothing.
        view = finder.findRequiredView(source, R.id.ll_pwd, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }
    /**
     * Only the two field bindings are cleared.
     */
    @Override public void reset(T target) {
        target.home = null;
        target.version = null;
    }
}
