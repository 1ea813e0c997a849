/*
 * Pairs an AsyncTaskV11 task with the data array that AsyncTaskHandler hands to it.
 */
package ellanix;

import com.daldato.optimizer.utils.AsyncTaskV11;

public class AsyncTaskResult<Data> {

    AsyncTaskV11 task;
    Data[] data;

}
