/* Stand-in for update_app's UpdateCallback (library not served by any registry): the app parses the server answer and
   is told, on the main thread, when a newer version exists. */
package com.vector.update_app;

public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String json);

    /**
     * Only these two hooks exist here; the library's callback also has noNewApp, onBefore and
     * onAfter.
     */
    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);
}
