/*
 * Runs an asynchronous step over each element of a list one at a time, starting the next element
 * only after the previous one's CallbackOut reports success. eachTickets walks Ticket items
 * through a CallBackWaterfallItem, and eachSeries walks DetalleTicket items through a
 * CallbackItem. The first error stops the walk and is passed straight to the final callback.
 * Finishing every element passes false. A null or empty list calls the final callback with true at
 * once, without calling the item step. All progress lives in instance fields, so one instance runs
 * one walk at a time.
 */
package mx.com.quarano.enterprise.gwater.callback;

import java.util.List;

import mx.com.quarano.enterprise.gwater.model.DetalleTicket;
import mx.com.quarano.enterprise.gwater.model.Ticket;

public class Async {

    /**
     * Shared by both walks, so starting one walk while another is pending replaces the other
     * walk's final callback.
     */
    CallbackOut callbackOut;
    List<Ticket> listTicket;
    List<DetalleTicket> list;
    /**
     * Next position in each list: reset to 0 by the matching entry method and advanced only after
     * an item succeeds.
     */
    int index, indexWaterFall;
    CallbackItem iterator;
    CallBackWaterfallItem iteratorTicket;

    public void eachTickets(List<Ticket> listTicket, CallBackWaterfallItem iterator, CallbackOut callbackOut){
        this.listTicket = listTicket;
        this.iteratorTicket = iterator;
        this.callbackOut = callbackOut;
        indexWaterFall = 0;

        if(listTicket == null || listTicket.isEmpty()){
            callbackOut.callbackFunction(true);
        } else {
            iterateWaterfall();
        }
    }


    public void eachSeries(List<DetalleTicket> list, CallbackItem iterator, CallbackOut callbackOut){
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
        // The next call is made inside the item's completion callback. For a list of 3, the step
        // sees indexes 0, 1 and 2, and the final callback fires once, with false, after the third
        // success. If a step completes synchronously, each element adds stack frames.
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

    /**
     * Same loop as iterate, but over listTicket using indexWaterFall, so the two walks keep
     * separate positions.
     */
    void iterateWaterfall(){
        iteratorTicket.callbackFunction(listTicket.get(indexWaterFall), new CallbackOut() {
            @Override
            public void callbackFunction(boolean error) {
                if(error){
                    callbackOut.callbackFunction(error);
                } else {
                    indexWaterFall++;
                    if(indexWaterFall >= listTicket.size()){
                        callbackOut.callbackFunction(false);
                    } else {
                        iterateWaterfall();
                    }
                }
            }
        });
    }
}
