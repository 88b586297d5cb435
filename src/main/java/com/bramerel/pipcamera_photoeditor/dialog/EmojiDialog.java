/*
 * A full-screen dialog with a tabbed pager of nine emoji pages and a close button. Page i is an
 * EmojiPageFragment built from row i of AppConfig.emojis and given i as its page id. onCreateView
 * must go in order: fill the pager's adapter, link the TabLayout to the pager, then label the
 * tabs. Tabs exist only after setupWithViewPager has built them from the adapter. Picks are not
 * handled here: each page broadcasts its own selection.
 */
package com.bramerel.pipcamera_photoeditor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bramerel.pipcamera_photoeditor.R;
import com.bramerel.pipcamera_photoeditor.utils.AdManager;
import com.bramerel.pipcamera_photoeditor.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class EmojiDialog extends DialogFragment {
    AdManager helper;
    TextView closeButton;
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Both lists are only appended together in addFragment, so fragments and titles always have
     * the same length. Tab text comes from setupTabs, not from titles, because getPageTitle
     * always returns null.
     */
    class EmojiPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList();
        private final List<String> titles = new ArrayList();

        public EmojiPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Each call adds one page at the end. Page order is call order, so the loop in
         * setupViewPager makes page i match row i.
         */
        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        /**
         * position must be below getCount(); the backing list throws IndexOutOfBoundsException
         * otherwise.
         */
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        public int getCount() {
            return this.fragments.size();
        }

        public CharSequence getPageTitle(int position) {
            return null;
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // Uses the child fragment manager because the pages live inside this dialog fragment's own
        // view.
        EmojiPagerAdapter adapter = new EmojiPagerAdapter(getChildFragmentManager());
        // The count 9 is fixed. AppConfig.emojis needs at least nine rows for indexes 0 to 8, and
        // setupTabs assumes exactly nine tabs.
        for (int i = 0; i < 9; i++) {
            // The title passed is empty and is never shown; tab text is applied later in
            // setupTabs.
            adapter.addFragment(EmojiPageFragment.newInstance(i, AppConfig.emojis[i]), "");
        }
        viewPager.setAdapter(adapter);
    }

    private void setupTabs() {
        // The array entries are ints, so Tab.setText(int) treats each one as a string resource id.
        // The chosen indexes need row 3 to hold at least 22 entries, row 4 at least 11 and row 8
        // at least 13.
        this.tabLayout.getTabAt(0).setText(AppConfig.emojis[0][0]);
        this.tabLayout.getTabAt(1).setText(AppConfig.emojis[1][0]);
        this.tabLayout.getTabAt(2).setText(AppConfig.emojis[2][0]);
        this.tabLayout.getTabAt(3).setText(AppConfig.emojis[3][21]);
        this.tabLayout.getTabAt(4).setText(AppConfig.emojis[4][10]);
        this.tabLayout.getTabAt(5).setText(AppConfig.emojis[5][0]);
        this.tabLayout.getTabAt(6).setText(AppConfig.emojis[6][0]);
        this.tabLayout.getTabAt(7).setText(AppConfig.emojis[7][0]);
        this.tabLayout.getTabAt(8).setText(AppConfig.emojis[8][12]);
    }

    /**
     * passData is stored under that key, but this class never reads it back.
     */
    public static EmojiDialog newInstance(String passData) {
        EmojiDialog dialog = new EmojiDialog();
        Bundle bundle = new Bundle();
        bundle.putString("passData", passData);
        dialog.setArguments(bundle);
        return dialog;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.add_emoji_dialog, viewGroup, false);
        // Animation and no-title must be set on the window before the content view is attached, so
        // they come first.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.AddressDialog;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.viewPager = root.findViewById(R.id.viewpager);
        setupViewPager(this.viewPager);
        // The tabs are created here from the adapter's nine pages. setupViewPager must already
        // have run, and setupTabs must run after, or getTabAt returns null.
        this.tabLayout = root.findViewById(R.id.tabs);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.closeButton = root.findViewById(R.id.tv_close_);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EmojiDialog.this.dismiss();
            }
        });
        // Labels are applied last so they land on the tabs that setupWithViewPager just built.
        setupTabs();
        return root;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
        }
        // Built with getContext(), which is available because onCreate runs after the fragment is
        // attached.
        this.helper = new AdManager(getContext());
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onResume() {
        // Stretch the dialog over the whole screen
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The edited attributes are written back before super.onResume() so the dialog is
        // stretched to full screen each time it resumes.
        getDialog().getWindow().setAttributes(attributes);
        super.onResume();
    }
}
