// Stands in for AgentWeb's com.just.agentweb.WebChromeClient (AgentWeb is not served by Maven
// Central): the WebChromeClient a page passes to AgentWeb; it is the platform one.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
