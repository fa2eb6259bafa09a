/*
 * Represents a duration split into hours, minutes, seconds and milliseconds, built from a
 * millisecond count, from explicit fields, or by parsing colon-separated text. It orders durations
 * with isInferior and formats them either in full or with leading zero fields dropped. totalMilli
 * folds the fields back into one number, which ratio uses to compare two durations.
 */
package com.brivira.hm.crazyball.Data.Utils;

public class time {
    public int millieme = 0;
    public int sec = 0;
    public int min = 0;
    public int h = 0;
    /**
     * Defaults to 0; none of the constructors assign it, and only ecritSimplifie reads it.
     */
    public int day;
    public time(int millir){
        // Splits a millisecond count, for example 3723456 gives 456 ms, 3 s, 2 min and 1 h.
        millieme = millir%1000;
        int seconds = millir/1000;
        sec = seconds%60;
        int minu = seconds/60;
        min = minu%60;
        h = minu/60;
    }

    public time(int milli, int sec, int min, int hour){
        this.min = min;
        this.millieme = milli;
        this.sec = sec;
        this.h = hour;
    }

    /**
     * Fields are read from the right, so "01:23:45" gives 450 ms, 23 s and 1 min, while "12:345"
     * gives 345 ms and 12 s.
     */
    public static time timeFromString(String line){
        String[] val = line.split(":");
        int mil;
        int sec = 0;
        int min = 0;
        int h = 0;

        // a last field shorter than three digits holds hundredths
        if(val[val.length-1].length() < 3){
            mil = 10*Integer.valueOf(val[val.length-1]);
        }
        else{
            mil = Integer.valueOf(val[val.length-1]);
        }
        if(val.length >= 2){
            sec = Integer.valueOf(val[val.length-2]);
        }
        if(val.length >= 3){
            min = Integer.valueOf(val[val.length-3]);
        }
        if(val.length >= 4){
            h = Integer.valueOf(val[val.length-4]);
        }
        return new time(mil, sec, min, h);
    }

    /**
     * Compares field by field from hours down and returns false for equal durations, so it is a
     * strict less-than.
     */
    public boolean isInferior(time autre){
        if(h < autre.h){
            return true;
        }
        if(h > autre.h){
            return false;
        }
        if(min < autre.min){
            return true;
        }
        if(min > autre.min){
            return false;
        }
        if(sec < autre.sec){
            return true;
        }
        if(sec > autre.sec){
            return false;
        }
        if(millieme < autre.millieme){
            return true;
        }
        return false;
    }

    public String ecrit(){
        // Always shows all four fields, with milliseconds padded to three digits.
        return String.format("%02d", h) + ':' + String.format("%02d", min) + ':' + String.format("%02d", sec) + ':' + String.format("%03d", millieme);
    }

    public String ecritSimplifie(){
        // For example 0 h, 0 min, 5 s and 30 ms prints as "05:030".
        if(day == 0 && h == 0 && min == 0){
            return String.format("%02d", sec) + ':' + String.format("%03d", millieme);
        }
        else if(day == 0 && h == 0){
            return String.format("%02d", min) + ':' + String.format("%02d", sec) + ':' + String.format("%03d", millieme);
        }
        else{
            return ecrit();
        }
    }

    public float totalMilli(){
        return millieme + (sec+(min+h*60)*60)*1000;
    }

    /**
     * For example 30 s against a 60 s reference gives 0.5; a zero reference yields infinity or NaN
     * in float arithmetic.
     */
    public float ratio(time tempsRef){
        return totalMilli() / tempsRef.totalMilli();
    }
}
