package activity;

import androidx.appcompat.app.AppCompatActivity;

/** The activity type that hosts the app's fragments. */
public abstract class AppActivity extends AppCompatActivity {
}
