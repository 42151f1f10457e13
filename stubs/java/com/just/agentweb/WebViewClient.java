// Stands in for AgentWeb's com.just.agentweb.WebViewClient (AgentWeb is not served by Maven
// Central): the WebViewClient a page passes to AgentWeb; it is the platform one.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
