/*
 * Holds a toast's text and duration and shows the toast with the application context when run.
 */
package ellanix;

final class ToastRunnable implements Runnable {

    final CharSequence text;

    final int duration;

    ToastRunnable(CharSequence text, int duration) {
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtils.show(AppHelper.getApplication(), text, duration);
    }

}
