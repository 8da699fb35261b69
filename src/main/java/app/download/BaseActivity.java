package app.download;

import android.app.Activity;

/**
 * Base of the splash and main screens.
 */
public class BaseActivity extends Activity {
}
