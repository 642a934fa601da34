/*
 * Binds the views of the activity_adiciona_infracao layout to typed final fields, so callers can
 * reach them without repeated id lookups. Callers either use inflate to build the hierarchy from
 * the layout resource, or use bind to wrap a hierarchy that already exists. Both paths end in
 * bind, which looks up each required child by id and passes the results to the private
 * constructor. The binding holds nothing but these references, and getRoot returns the top
 * ConstraintLayout for setContentView or a parent. If any required child is absent, bind throws
 * instead of returning a partial binding.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetro.android.redmovelagente.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public final class ActivityAdicionaInfracaoBinding implements ViewBinding {
    public final Button btIncluirInfracaoConfirmar;
    public final CardView cardViewInfracaoArtigo;
    public final CardView cardViewInfracaoSigla;
    public final EditText etIncluirInfracaoAIT;
    public final Guideline guideline10;
    public final Guideline guideline11;
    public final Guideline guideline51;
    public final ConstraintLayout layCardViewInfracaoArtigo;
    public final ConstraintLayout layCardViewInfracaoArtigoFooter;
    public final ConstraintLayout layCardViewInfracaoSigla;
    public final ConstraintLayout layCardViewInfracaoSiglaFooter;
    /**
     * Unlike the other layout fields, this one is not found by id: bind casts the root view
     * itself, so it is the same object as rootView.
     */
    public final ConstraintLayout layIncluiInfracao;
    /**
     * Kept private and exposed through getRoot, which is the ViewBinding contract; it always
     * refers to the same instance as layIncluiInfracao.
     */
    private final ConstraintLayout rootView;
    /**
     * Typed as the searchable spinner from the imported library, while spSiglaOat below is a plain
     * Spinner, so the two need different adapter and listener handling.
     */
    public final SearchableSpinner spIncluirInfracaoArtigos;
    public final Spinner spSiglaOat;
    public final TextView textView47;
    public final TextView textView48;
    public final TextView tvIncluirInfracaoMarcaModelo;
    public final TextView tvIncluirInfracaoPlacaChassi;
    public final View viewIncluiInfracao;

    /**
     * Private so that only bind creates instances; bind calls this only after every lookup
     * succeeded, so every field of a constructed binding is non-null.
     */
    private ActivityAdicionaInfracaoBinding(ConstraintLayout rootView, Button btIncluirInfracaoConfirmar, CardView cardViewInfracaoArtigo, CardView cardViewInfracaoSigla, EditText etIncluirInfracaoAIT, Guideline guideline10, Guideline guideline11, Guideline guideline51, ConstraintLayout layCardViewInfracaoArtigo, ConstraintLayout layCardViewInfracaoArtigoFooter, ConstraintLayout layCardViewInfracaoSigla, ConstraintLayout layCardViewInfracaoSiglaFooter, ConstraintLayout layIncluiInfracao, SearchableSpinner spIncluirInfracaoArtigos, Spinner spSiglaOat, TextView textView47, TextView textView48, TextView tvIncluirInfracaoMarcaModelo, TextView tvIncluirInfracaoPlacaChassi, View viewIncluiInfracao) {
        this.rootView = rootView;
        this.btIncluirInfracaoConfirmar = btIncluirInfracaoConfirmar;
        this.cardViewInfracaoArtigo = cardViewInfracaoArtigo;
        this.cardViewInfracaoSigla = cardViewInfracaoSigla;
        this.etIncluirInfracaoAIT = etIncluirInfracaoAIT;
        this.guideline10 = guideline10;
        this.guideline11 = guideline11;
        this.guideline51 = guideline51;
        this.layCardViewInfracaoArtigo = layCardViewInfracaoArtigo;
        this.layCardViewInfracaoArtigoFooter = layCardViewInfracaoArtigoFooter;
        this.layCardViewInfracaoSigla = layCardViewInfracaoSigla;
        this.layCardViewInfracaoSiglaFooter = layCardViewInfracaoSiglaFooter;
        this.layIncluiInfracao = layIncluiInfracao;
        this.spIncluirInfracaoArtigos = spIncluirInfracaoArtigos;
        this.spSiglaOat = spSiglaOat;
        this.textView47 = textView47;
        this.textView48 = textView48;
        this.tvIncluirInfracaoMarcaModelo = tvIncluirInfracaoMarcaModelo;
        this.tvIncluirInfracaoPlacaChassi = tvIncluirInfracaoPlacaChassi;
        this.viewIncluiInfracao = viewIncluiInfracao;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view that was inflated or passed to bind, not a copy.
        return this.rootView;
    }

    /**
     * With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root's
     * layout_* attributes are not applied until the caller adds it somewhere.
     */
    public static ActivityAdicionaInfracaoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced for
     * addView.
     */
    public static ActivityAdicionaInfracaoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the call returns the layout's own root
        // rather than parent; parent is still passed so the root gets LayoutParams matching that
        // parent type.
        View root = inflater.inflate(R.layout.activity_adiciona_infracao, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps root pointing at the layout root, which bind
            // needs in order to search its children.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required views in a fixed order, and each lookup sits inside the null check of
     * the one before it. The shared id variable is set just before each lookup, so when control
     * falls out of the nesting, id holds the first id that was not found.
     */
    public static ActivityAdicionaInfracaoBinding bind(View rootView) {
        View viewIncluiInfracao;
        int id = R.id.btIncluirInfracaoConfirmar;
        // findChildViewById is generic, and the assignment target fixes the type; a view with this
        // id but of another class fails with ClassCastException instead of returning null.
        Button btIncluirInfracaoConfirmar = ViewBindings.findChildViewById(rootView, id);
        if (btIncluirInfracaoConfirmar != null) {
            id = R.id.cardViewInfracaoArtigo;
            CardView cardViewInfracaoArtigo = ViewBindings.findChildViewById(rootView, id);
            if (cardViewInfracaoArtigo != null) {
                id = R.id.cardViewInfracaoSigla;
                CardView cardViewInfracaoSigla = ViewBindings.findChildViewById(rootView, id);
                if (cardViewInfracaoSigla != null) {
                    id = R.id.etIncluirInfracaoAIT;
                    EditText etIncluirInfracaoAIT = ViewBindings.findChildViewById(rootView, id);
                    if (etIncluirInfracaoAIT != null) {
                        id = R.id.guideline10;
                        Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
                        if (guideline10 != null) {
                            id = R.id.guideline11;
                            Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
                            if (guideline11 != null) {
                                id = R.id.guideline51;
                                Guideline guideline51 = ViewBindings.findChildViewById(rootView, id);
                                if (guideline51 != null) {
                                    id = R.id.layCardViewInfracaoArtigo;
                                    ConstraintLayout layCardViewInfracaoArtigo = ViewBindings.findChildViewById(rootView, id);
                                    if (layCardViewInfracaoArtigo != null) {
                                        id = R.id.layCardViewInfracaoArtigoFooter;
                                        ConstraintLayout layCardViewInfracaoArtigoFooter = ViewBindings.findChildViewById(rootView, id);
                                        if (layCardViewInfracaoArtigoFooter != null) {
                                            id = R.id.layCardViewInfracaoSigla;
                                            ConstraintLayout layCardViewInfracaoSigla = ViewBindings.findChildViewById(rootView, id);
                                            if (layCardViewInfracaoSigla != null) {
                                                id = R.id.layCardViewInfracaoSiglaFooter;
                                                ConstraintLayout layCardViewInfracaoSiglaFooter = ViewBindings.findChildViewById(rootView, id);
                                                if (layCardViewInfracaoSiglaFooter != null) {
                                                    // The root of this layout must be a
                                                    // ConstraintLayout; any other root type raises
                                                    // ClassCastException here instead of the
                                                    // missing-view exception below.
                                                    ConstraintLayout layIncluiInfracao = (ConstraintLayout) rootView;
                                                    id = R.id.spIncluirInfracaoArtigos;
                                                    SearchableSpinner spIncluirInfracaoArtigos = ViewBindings.findChildViewById(rootView, id);
                                                    if (spIncluirInfracaoArtigos != null) {
                                                        id = R.id.spSiglaOat;
                                                        Spinner spSiglaOat = ViewBindings.findChildViewById(rootView, id);
                                                        if (spSiglaOat != null) {
                                                            id = R.id.textView47;
                                                            TextView textView47 = ViewBindings.findChildViewById(rootView, id);
                                                            if (textView47 != null) {
                                                                id = R.id.textView48;
                                                                TextView textView48 = ViewBindings.findChildViewById(rootView, id);
                                                                if (textView48 != null) {
                                                                    id = R.id.tvIncluirInfracaoMarcaModelo;
                                                                    TextView tvIncluirInfracaoMarcaModelo = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvIncluirInfracaoMarcaModelo != null) {
                                                                        id = R.id.tvIncluirInfracaoPlacaChassi;
                                                                        TextView tvIncluirInfracaoPlacaChassi = ViewBindings.findChildViewById(rootView, id);
                                                                        // The last lookup updates id inside the condition,
                                                                        // so that a missing viewIncluiInfracao is still
                                                                        // reported under its own id. Both checks must pass
                                                                        // before the binding is built.
                                                                        if (tvIncluirInfracaoPlacaChassi != null && (viewIncluiInfracao = ViewBindings.findChildViewById(rootView, (id = R.id.viewIncluiInfracao))) != null) {
                                                                            // layIncluiInfracao is passed twice, once as the
                                                                            // private root and once as the public layout field.
                                                                            return new ActivityAdicionaInfracaoBinding(layIncluiInfracao, btIncluirInfracaoConfirmar, cardViewInfracaoArtigo, cardViewInfracaoSigla, etIncluirInfracaoAIT, guideline10, guideline11, guideline51, layCardViewInfracaoArtigo, layCardViewInfracaoArtigoFooter, layCardViewInfracaoSigla, layCardViewInfracaoSiglaFooter, layIncluiInfracao, spIncluirInfracaoArtigos, spSiglaOat, textView47, textView48, tvIncluirInfracaoMarcaModelo, tvIncluirInfracaoPlacaChassi, viewIncluiInfracao);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if cardViewInfracaoSigla is
        // absent, id still equals R.id.cardViewInfracaoSigla, and getResourceName turns it into
        // the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException rather than returning null, so callers never receive a
        // binding with unset fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
