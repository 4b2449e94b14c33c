/*
 * Holds the 31 row labels for the subject list: an introductory entry at index 0 followed by
 * divisions 1 to 30, so each division's number equals its array index.
 */
package com.cylatia.hafeziquransharif;

public class SuraNames {
    /**
     * The trailing comma after the last entry is legal Java and adds no element.
     */
    public static String[] SuraNamesArray = new String[] {"Voice of the App"
    ,"Division-1"
    ,"Division-2"
    ,"Division-3"
    ,"Division-4"
    ,"Division-5"
    ,"Division-6"
    ,"Division-7"
    ,"Division-8"
    ,"Division-9"
    ,"Division-10"
    ,"Division-11"
    ,"Division-12"
    ,"Division-13"
    ,"Division-14"
    ,"Division-15"
    ,"Division-16"
    ,"Division-17"
    ,"Division-18"
    ,"Division-19"
    ,"Division-20"
    ,"Division-21"
    ,"Division-22"
    ,"Division-23"
    ,"Division-24"
    ,"Division-25"
    ,"Division-26"
    ,"Division-27"
    ,"Division-28"
    ,"Division-29"
    ,"Division-30",

    };

}
