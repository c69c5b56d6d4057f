package com.weldanor.icd10.appdata_model;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A take method (r row) of the drug filter; id 1 stands for all methods.
 */
public class TakeMethod {
    private long id;
    private String name;

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The spinner shows the name.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * Spinner adapter of take methods whose item id is the method's id, the value the filter uses.
     */
    public static class TakeMethodAdapter extends ArrayAdapter<TakeMethod> {

        public TakeMethodAdapter(Context context, List<TakeMethod> takeMethods) {
            super(context, android.R.layout.simple_spinner_item, takeMethods);
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).id;
        }
    }
}
