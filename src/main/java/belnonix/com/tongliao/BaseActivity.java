package belnonix.com.tongliao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens: each one is kept in MyApplication's list while it lives, so exitApp can
 * finish them all.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getApplication().addBaseActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getApplication().removeBaseActivity(this);
    }

    public void enterActivity(Intent intent) {
        startActivity(intent);
    }

    public void outActivity() {
        finish();
    }
}
