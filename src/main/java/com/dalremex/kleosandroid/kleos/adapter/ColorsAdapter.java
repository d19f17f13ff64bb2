package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.database.RealmColor;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

/**
 * Spinner adapter listing colors. The same row layout serves both the closed spinner and its
 * dropdown.
 */
public class ColorsAdapter extends RealmBaseAdapter<RealmColor> {

    public ColorsAdapter(Context context, RealmResults<RealmColor> realmResults) {
        // Automatic updates are off, so Realm changes do not refresh the spinner on their own.
        super(context, realmResults, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        /*Construcción a partir de un elemento de la lista*/
        RealmColor color = getItem(position);

        // Comprueba si tenemos un view o lo creamos, si tenemos  lo usamos, sino lo tomamos del layout
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(context);
            // There is no ViewHolder here, so both views are looked up again on every call.
            v = vi.inflate(R.layout.item_spinner_color, parent, false);
        }

        // Construye el color deseado.
        int currentColor = Color.argb(255, color.getColorR(), color.getColorG(), color.getColorB());

        // Get el TextView para editar información de la etiqueta
        TextView tvSpinnerLabel = (TextView) v.findViewById(R.id.tv_spinner_label);
        tvSpinnerLabel.setText(color.getColorDescription());

        // Obtener el FrameLayout de donde dibujaremos el color
        FrameLayout flSpinnerColor = (FrameLayout) v.findViewById(R.id.fl_spinner_color);
        // Alpha is fixed at 255, so stored colors always show opaque, and each component is
        // expected in 0 to 255.
        flSpinnerColor.setBackgroundColor(currentColor);

        // Retorna nuestro view procesada
        return v;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    // Devuelve el número de elementos si no se encuentra el id
    public int getPositionById(long id) {
        // Scans in result order and stops at the first match. For example, ids 4, 7, 9 give 1 for
        // id 7 and 3 for id 5.
        int i = 0;
        for (RealmColor item : realmResults) {
            if (item.getId() == id) {
                break;
            }
            i++;
        }
        return i;
    }
}
