/*
 * Switches the fragment shown in one container of an activity by an integer index, building
 * fragments through the subclass's findFragmentByIndex. initFragment empties the back stack and
 * the container, then calls setFragment. setFragment uses the index as the fragment tag. The first
 * switch, or a switch to the current tag, replaces the container. Later switches hide the current
 * fragment, then either show the tagged fragment the manager still holds or add a new one.
 * currentFragment and currentTag carry the shown fragment between calls, so all switches must go
 * through one instance.
 */
package com.pelvera.shangwuyb.util;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public abstract class FragmentSetUtil {

	private Fragment currentFragment;
	private String currentTag;
	int currentIndex;

	public void initFragment(FragmentActivity activity,@IdRes int id, int currentIndex){
        this.currentIndex = currentIndex;
        FragmentManager manager = activity.getSupportFragmentManager();
        int backStackCount = manager.getBackStackEntryCount();
        // Pops each back-stack entry by its id, inclusively, so fragments added by earlier
        // setFragment calls are discarded before the reset.
        for(int i = 0; i < backStackCount; i++) {
            int backStackId = manager.getBackStackEntryAt(i).getId();
            manager.popBackStack(backStackId,FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // Removes whatever still sits in the container so the following setFragment starts from an
        // empty container.
        if(manager.findFragmentById(id)!=null){
            FragmentTransaction removeFt = manager.beginTransaction();
            removeFt.remove(manager.findFragmentById(id));
            removeFt.commit();
        }
        setFragment(activity,currentIndex,id);
    }

	public void setFragment(FragmentActivity activity, int index, @IdRes int id) {
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// The tag is the decimal index; for example, index 2 gives tag "2", which later
		// findFragmentByTag lookups use.
		String tag = index + "";
		currentIndex = index;
		// When no tag has been shown yet, or the same index is selected again, a new fragment
		// replaces the container.
		if (currentTag == null || currentTag.equals(tag)) {
			Fragment mFragment = findFragmentByIndex(index);
			if (mFragment != null) {
				ft.replace(id, mFragment, tag);
				ft.addToBackStack(tag);
				ft.commit();
                currentFragment = mFragment;
                currentTag = tag;
			}
		} else {

			Fragment mFragment;
			// A fragment with this tag exists when the index was shown before, so it is reused
			// with its state instead of being rebuilt.
			if (fm.findFragmentByTag(tag) != null) {
				mFragment = fm.findFragmentByTag(tag);
				// commitAllowingStateLoss lets the switch run even after the activity has saved
				// its state.
				ft.hide(currentFragment).show(mFragment)
						.commitAllowingStateLoss();
				currentFragment = mFragment;
				currentTag = tag;
			} else {
				mFragment = findFragmentByIndex(index);
				if (mFragment != null) {
					ft.addToBackStack(tag);
					ft.hide(currentFragment).add(id, mFragment, tag)
                            .commitAllowingStateLoss();
					currentFragment = mFragment;
					currentTag = tag;
				}
			}
		}
	}

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getcurrentIndex(){
		return currentIndex;
	}
	
	public abstract Fragment findFragmentByIndex(int key);
}
