/*
 * Re-enables the auth activity's OK button. The submit task posts it to the main thread from its
 * finally block, so it runs after every attempt.
 */
package ellanix;

class ShopAuthEnableButtonTask implements Runnable {
    final ShopAuthSubmitTask parent;

    ShopAuthEnableButtonTask(ShopAuthSubmitTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.btnOk.setEnabled(true);
    }
}
