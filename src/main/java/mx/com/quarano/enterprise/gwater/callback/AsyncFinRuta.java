/*
 * Calls a CallbackItemFinRuta for each Long id in a list, strictly in order, and waits for each
 * item's CallbackOut before moving on. The first error is forwarded to the final callback and
 * stops the loop. After the last success the final callback gets false, and a null or empty list
 * gives true at once.
 */
package mx.com.quarano.enterprise.gwater.callback;

import java.util.List;

public class AsyncFinRuta {

    CallbackOut callbackOut;
    List<Long> list;
    int index;
    CallbackItemFinRuta iterator;

    public void eachSeries(List<Long> list, CallbackItemFinRuta iterator, CallbackOut callbackOut){
        this.list = list;
        this.iterator = iterator;
        this.callbackOut = callbackOut;
        index = 0;

        if(list == null || list.isEmpty()){
            callbackOut.callbackFunction(true);
        } else {
            iterate();
        }
    }

    void iterate(){
        iterator.callbackFunction(list.get(index), new CallbackOut() {
            @Override
            public void callbackFunction(boolean error) {
                if(error){
                    callbackOut.callbackFunction(error);
                } else {
                    index++;
                    if(index >= list.size()){
                        callbackOut.callbackFunction(false);
                    } else {
                        iterate();
                    }
                }
            }
        });
    }
}
