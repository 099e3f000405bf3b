/*
 * Shows the page at the static url in a WebView that fills the fragment, with JavaScript enabled;
 * url must be set before the view is created.
 */
package com.global.imac.mobilecivilprotection.ui.feature.homemenu;

import android.os.Bundle;
import android.view.*;
import android.webkit.*;

import androidx.fragment.app.Fragment;

public class ChatBotFragment extends Fragment {
    public static String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }
}
