/*
 * Builds two NumberPicker wheels side by side and fills them from area.json: area0 parses to the
 * province list and area1 to a list of city lists indexed like the provinces. Turning the province
 * wheel refills the city wheel with that province's cities and resets it to the first city. Each
 * wheel change then calls changed, which sends the province name, the city name and an id to the
 * testCity listener. If the file is missing, both lists stay empty and each wheel shows one blank
 * entry.
 */
package com.pelvera.shangwuyb.widget.citypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelvera.shangwuyb.data.Cityinfo;
import com.pelvera.shangwuyb.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Two linked wheels, province and city, filled from assets/area.json ("area0": the provinces,
 * "area1": for each province its cities). Each change tells the listener the names and the id.
 */
public class CityPicker extends LinearLayout {
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private List<Cityinfo> provinces = new ArrayList<>();
    /**
     * cities.get(i) holds the cities of provinces.get(i); the two lists are matched only by index.
     */
    private ArrayList<ArrayList<Cityinfo>> cities = new ArrayList<>();
    private testCity listener;

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        provincePicker = addWheel(context);
        cityPicker = addWheel(context);
        String json = FileUtil.readAssets(context, "area.json");
        if (json != null) {
            JSONParser parser = new JSONParser();
            provinces = parser.getJSONParserResult(json, "area0");
            cities = parser.getJSONParserResultArray1(json, "area1");
        }
        setValues(provincePicker, provinces);
        setValues(cityPicker, citiesOf(0));
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setValues(cityPicker, citiesOf(newVal));
                changed();
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                changed();
            }
        });
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the wheel's text field from taking focus, so no keyboard appears and values are
        // chosen only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Width 0 with weight 1 gives each wheel half of the row.
        addView(picker, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private List<Cityinfo> citiesOf(int province) {
        // A province index that has no city list gives an empty list instead of an exception.
        return province < cities.size() ? cities.get(province) : new ArrayList<Cityinfo>();
    }

    private static void setValues(NumberPicker picker, List<Cityinfo> items) {
        // NumberPicker rejects a negative max value, so an empty list still gets one blank entry:
        // 0 items give a range of 0..0, and 3 items give 0..2.
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getCity_name();
        }
        // Displayed values are cleared first so that changing the range never reads the old,
        // possibly shorter, array at indices it does not have.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    private void changed() {
        // Nothing is reported when there is no listener or no province.
        if (listener == null || provinces.isEmpty()) {
            return;
        }
        List<Cityinfo> list = citiesOf(provincePicker.getValue());
        // A province without cities reports an empty city name and the province's own id;
        // otherwise the id of the selected city is sent.
        Cityinfo city = list.isEmpty() ? null : list.get(cityPicker.getValue());
        listener.cityAll(getCity_string(), city == null ? "" : city.getCity_name());
        listener.cityId(city == null ? provinces.get(provincePicker.getValue()).getId() : city.getId());
    }

    /**
     * The name of the province on the wheel.
     */
    public String getCity_string() {
        return provinces.isEmpty() ? "" : provinces.get(provincePicker.getValue()).getCity_name();
    }

    /**
     * Only later wheel changes are reported; the first province and city shown at start are never
     * sent on their own.
     */
    public void setCity(testCity listener) {
        this.listener = listener;
    }

    public interface testCity {
        void cityAll(String sheng, String shi);

        void cityId(String cityId);
    }

    /**
     * Reads the region lists out of the area JSON.
     */
    public static class JSONParser {

        public List<Cityinfo> getJSONParserResult(String json, String key) {
            // Each call parses the whole JSON again. A missing key hands null to Gson, which
            // returns null, and that becomes an empty list.
            JsonObject object = new Gson().fromJson(json, JsonObject.class);
            List<Cityinfo> list = new Gson().fromJson(object.get(key), new TypeToken<List<Cityinfo>>() {
            }.getType());
            return list == null ? new ArrayList<Cityinfo>() : list;
        }

        public ArrayList<ArrayList<Cityinfo>> getJSONParserResultArray1(String json, String key) {
            JsonObject object = new Gson().fromJson(json, JsonObject.class);
            ArrayList<ArrayList<Cityinfo>> list = new Gson().fromJson(object.get(key),
                    new TypeToken<ArrayList<ArrayList<Cityinfo>>>() {
                    }.getType());
            return list == null ? new ArrayList<ArrayList<Cityinfo>>() : list;
        }
    }
}
