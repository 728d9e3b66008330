// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
// Billing answers unpaid: there is no pay page, so the activity returns RESULT_CANCELED at once.
package com.zsxf.framework.ui;

import android.app.Activity;
import android.os.Bundle;

public class PayWebBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
