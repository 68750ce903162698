// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt). The served tbssdk jar needs the X5
// core, which is downloaded onto a device at run time; this stand-in runs on the system WebView.
package com.tencent.smtt.export.external.interfaces;

/** A message the page wrote to its console; the app only passes it on. */
public interface ConsoleMessage {
}
