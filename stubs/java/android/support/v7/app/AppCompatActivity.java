// Stand-in for the pre-AndroidX support class that Mosby 3.1.1's MvpActivity extends (what Jetifier maps to androidx).
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
