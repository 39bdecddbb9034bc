/*
 * Common parent for the app's screens; it adds nothing to Fragment.
 */
package com.ixravel.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
