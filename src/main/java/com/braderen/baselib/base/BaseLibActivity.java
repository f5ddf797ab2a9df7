package com.braderen.baselib.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's activities; FragmentActivity gives them getSupportFragmentManager().
 */
public class BaseLibActivity extends FragmentActivity {
}
