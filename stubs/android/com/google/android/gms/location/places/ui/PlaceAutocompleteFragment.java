// Stand-in for the old Google Places API's PlaceAutocompleteFragment: a framework fragment (declared
// in a layout, looked up through getFragmentManager()) whose view is a horizontal LinearLayout of
// a search button (child 0), the search text (child 1, an EditText) and a clear button (child 2, an
// ImageView). The search button, or the keyboard's search action, asks Android's Geocoder for the
// text and hands the first result to the PlaceSelectionListener as a Place, or calls its onError
// when nothing is found or the geocoder fails.
package com.google.android.gms.location.places.ui;

import android.app.Fragment;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class PlaceAutocompleteFragment extends Fragment {
    /** Status codes of the two failures: nothing found, and the geocoder failing (no network). */
    private static final int NADA_ENCONTRADO = 13;
    private static final int FALHA_GEOCODER = 7;

    private EditText texto;
    private PlaceSelectionListener ouvinte;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        ImageButton pesquisar = new ImageButton(context);
        pesquisar.setImageResource(android.R.drawable.ic_menu_search);
        pesquisar.setOnClickListener(v -> pesquisa());

        texto = new EditText(context);
        texto.setSingleLine(true);
        texto.setHint("Pesquisar");
        texto.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        texto.setOnEditorActionListener((v, acao, evento) -> {
            if (acao != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            pesquisa();
            return true;
        });

        ImageView limpar = new ImageView(context);
        limpar.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        limpar.setOnClickListener(v -> texto.setText(null));

        layout.addView(pesquisar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(texto, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        layout.addView(limpar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        ouvinte = listener;
    }

    /** Sets the search text without searching. */
    public void setText(CharSequence text) {
        texto.setText(text);
    }

    private void pesquisa() {
        String nome = texto.getText().toString().trim();
        if (ouvinte == null || nome.isEmpty()) {
            return;
        }
        List<Address> enderecos;
        try {
            enderecos = new Geocoder(getActivity(), Locale.getDefault()).getFromLocationName(nome, 1);
        } catch (IOException e) {
            ouvinte.onError(new Status(FALHA_GEOCODER, "Falha na pesquisa de \"" + nome + "\": " + e.getMessage()));
            return;
        }
        if (enderecos == null || enderecos.isEmpty() || !enderecos.get(0).hasLatitude() || !enderecos.get(0).hasLongitude()) {
            ouvinte.onError(new Status(NADA_ENCONTRADO, "Nenhum lugar encontrado para \"" + nome + "\""));
            return;
        }
        Address endereco = enderecos.get(0);
        String nomeLugar = endereco.getFeatureName() != null ? endereco.getFeatureName() : nome;
        ouvinte.onPlaceSelected(new Place(nomeLugar, endereco.getAddressLine(0),
            new LatLng(endereco.getLatitude(), endereco.getLongitude())));
    }
}
