package app.teldaro.calculus2solver.Websites;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.teldaro.calculus2solver.R;

/**
 * Shows the privacy policy page whose address is kept in the privacy_url string.
 */
public class Privacy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getString(R.string.privacy_url));
    }

}
