package base;

import androidx.appcompat.app.AppCompatActivity;

/** The share screen's base: an AppCompat activity on the app's theme. */
public class BaseActivity extends AppCompatActivity {
}
