package com.braneza.BeeFramework.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the framework's fragments; MainActivity's pager takes them as support Fragments.
 */
public class BaseFragment extends Fragment {
}
