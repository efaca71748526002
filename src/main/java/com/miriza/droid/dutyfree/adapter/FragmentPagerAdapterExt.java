package com.miriza.droid.dutyfree.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按tag复用已有的Fragment，destroyItem时只detach，
 * 并且只把当前页的Fragment设为可见(setUserVisibleHint)
 */
public abstract class FragmentPagerAdapterExt extends PagerAdapter {
    private static final String TAG = "FragmentPagerAdapter";
    /**
     * When true, every attach, add and detach is logged at verbose level.
     */
    private static final boolean DEBUG = true;
    
    private final FragmentManager fragmentManager;
    /**
     * One transaction batches all adds, attaches and detaches between two finishUpdate calls. It
     * stays null while nothing is pending.
     */
    private FragmentTransaction currentTransaction = null;
    /**
     * Only this fragment has its menu and user-visible hint turned on.
     */
    private Fragment currentPrimaryItem = null;
    
    public FragmentPagerAdapterExt(FragmentManager fm) {
        super();
        fragmentManager = fm;
    }
    
    public abstract Fragment getItem(int position);
    
    
    @Override
    public void startUpdate(ViewGroup container) {
        
    }
    
    /**
     * Reuses the fragment registered under this position's tag, or adds a new one from getItem
     * into the pager container.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        
        long itemId = getItemId(position);
        String tag = makeFragmentTag(position);
        
        // The tag is the only key for reuse, so two positions with the same tag would share one
        // fragment.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        
        if (fragment != null) {
            if (DEBUG) Log.v(TAG, "Attaching item #" + itemId + ": f=" + fragment);
            currentTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            if (DEBUG) Log.v(TAG, "Adding item #" + itemId + ": f=" + fragment);
            currentTransaction.add(container.getId(), fragment, makeFragmentTag(position));
        }
        
        // New or reattached pages start hidden. Only the page passed to setPrimaryItem is marked
        // visible.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        
        return fragment;
    }

    /**
     * The fragment is only detached, not removed. Its view is destroyed but the instance stays in
     * the FragmentManager for a later attach.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        if (DEBUG)
            Log.v(TAG, "Detaching item #" + getItemId(position) + ": f=" + object
                    + " v=" + ((Fragment)object).getView());
        currentTransaction.detach((Fragment)object);
    }

    /**
     * Moves the menu and visibility hint from the old primary page to the new one. A null object
     * just clears it.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }
    
    /**
     * Commits with state loss allowed so paging after onSaveInstanceState does not throw.
     * Executing pending transactions right away creates the views before isViewFromObject compares
     * them.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment)object).getView() == view;
    }
    
    /**
     * The adapter saves nothing itself. After recreation, fragments are found again by tag in the
     * FragmentManager.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
    
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
    
    /**
     * Return a unique identifier for the item at the given position.
     * The default implementation returns the given position.
     *
     * @param position Position within this adapter
     * @return Unique identifier for the item at position
     */
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Override to customize how pager Fragments are keyed for later retrieval.
     * The default implementation keys Fragments based on the Fragment's
     * position in the pager adapter.
     *
     * @param position Position of the Fragment to be tagged within the pager adapter
     * @return A tag String for saving and retrieving this Fragment
     */
    protected String makeFragmentTag(int position) {
        // Position 2 gives "fragmentPagerAdapterExt:2".
        return "fragmentPagerAdapterExt:" + position;
    }
    
}
