// Stand-in for the SearchableSpinner library's SearchableSpinner: a Spinner whose click opens, instead
// of the drop-down, a dialog (built in code) with a search field over the list of the adapter's
// items (their toString). Typing keeps the items containing the text (ignoring case); tapping one
// selects it in the spinner and closes the dialog. setTitle and setPositiveButton set the dialog's
// title and its closing button's text.
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each text change rebuilds the shown rows and the positions list together, so a tapped row's
 * index maps back to its adapter position. With items Lisboa, Porto and Braga and the text "r",
 * the rows Porto and Braga map to positions 1 and 2.
 */
public class SearchableSpinner extends Spinner {
    private String titulo;
    private String textoBotao = "FECHAR";

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        titulo = title;
    }

    public void setPositiveButton(String text) {
        textoBotao = text;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        if (adapter == null) {
            return true;
        }
        List<String> itens = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            itens.add(item == null ? "" : item.toString());
        }
        List<Integer> posicoes = new ArrayList<>();
        ArrayAdapter<String> visiveis = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);

        EditText pesquisa = new EditText(getContext());
        pesquisa.setSingleLine(true);
        pesquisa.setHint("Pesquisar");
        ListView lista = new ListView(getContext());
        lista.setAdapter(visiveis);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(pesquisa);
        layout.addView(lista);

        Runnable filtra = () -> {
            String texto = pesquisa.getText().toString().toLowerCase(Locale.getDefault());
            posicoes.clear();
            visiveis.clear();
            for (int i = 0; i < itens.size(); i++) {
                if (itens.get(i).toLowerCase(Locale.getDefault()).contains(texto)) {
                    posicoes.add(i);
                    visiveis.add(itens.get(i));
                }
            }
        };
        filtra.run();
        pesquisa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filtra.run();
            }
        });

        AlertDialog dialogo = new AlertDialog.Builder(getContext())
            .setTitle(titulo)
            .setView(layout)
            .setPositiveButton(textoBotao, null)
            .create();
        lista.setOnItemClickListener((parent, view, posicao, id) -> {
            setSelection(posicoes.get(posicao));
            dialogo.dismiss();
        });
        dialogo.show();
        return true;
    }
}
