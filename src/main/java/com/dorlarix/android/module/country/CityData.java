/*
 * Holds a city id and name; toString returns only the name, which is null until it is set.
 */
package com.dorlarix.android.module.country;

public class CityData {

    public String id;
    public String name;

    @Override
    public String toString(){

        return name;

    }

}
