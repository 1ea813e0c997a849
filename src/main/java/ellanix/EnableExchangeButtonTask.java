package ellanix;

/**
 * Re-enables the exchange confirm button.
 */
class EnableExchangeButtonTask implements Runnable {
    final ExchangeCouponTask task;

    EnableExchangeButtonTask(ExchangeCouponTask task) {
        this.task = task;
    }

    public void run() {
        task.listener.button.setEnabled(true);
    }
}
