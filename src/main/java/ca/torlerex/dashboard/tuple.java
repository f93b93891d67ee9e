/*
 * One queued update: widget name plus value, with counts widened to double.
 */
package ca.torlerex.dashboard;

public class tuple {
    public Double num;
    public String txt;

    public tuple(String txt, Double num) {
        this.num = num;
        this.txt = txt;
    }

    public tuple(String txt, Integer num) {
        this.num = num.doubleValue();
        this.txt = txt;
    }

}
