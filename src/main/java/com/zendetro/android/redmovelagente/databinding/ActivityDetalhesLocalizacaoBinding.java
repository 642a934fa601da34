/*
 * Binds the two buttons and the seven address fields of activity_detalhes_localizacao to typed
 * fields. inflate builds the layout and passes its root to bind. bind looks each id up in field
 * order and either returns a binding with every view found or throws a NullPointerException naming
 * the first missing id. Each instance keeps those views for its lifetime, and getRoot returns the
 * root it was bound from.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetro.android.redmovelagente.R;

/**
 * Holds the views with an id in activity_detalhes_localizacao, found once in bind.
 */
public final class ActivityDetalhesLocalizacaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btFecharDetalhesLocalizacao;

  @NonNull
  public final Button btSolicitarGuincho;

  @NonNull
  public final EditText etBairro;

  @NonNull
  public final EditText etCep;

  @NonNull
  public final EditText etComplemento;

  @NonNull
  public final EditText etLogradouro;

  @NonNull
  public final EditText etMunicipio;

  @NonNull
  public final EditText etNumero;

  @NonNull
  public final EditText etPontoReferencia;

  /**
   * Private and called only from bind, after each view has passed its null check.
   */
  private ActivityDetalhesLocalizacaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btFecharDetalhesLocalizacao, @NonNull Button btSolicitarGuincho,
      @NonNull EditText etBairro, @NonNull EditText etCep, @NonNull EditText etComplemento,
      @NonNull EditText etLogradouro, @NonNull EditText etMunicipio, @NonNull EditText etNumero,
      @NonNull EditText etPontoReferencia) {
    this.rootView = rootView;
    this.btFecharDetalhesLocalizacao = btFecharDetalhesLocalizacao;
    this.btSolicitarGuincho = btSolicitarGuincho;
    this.etBairro = etBairro;
    this.etCep = etCep;
    this.etComplemento = etComplemento;
    this.etLogradouro = etLogradouro;
    this.etMunicipio = etMunicipio;
    this.etNumero = etNumero;
    this.etPontoReferencia = etPontoReferencia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetalhesLocalizacaoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams are built from the root's layout_ attributes during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetalhesLocalizacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for LayoutParams. The root is added below when attachToParent
    // is true, which then needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_detalhes_localizacao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetalhesLocalizacaoBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id is the ID whose lookup returned null.
    missingId: {
      // Checks stop at the first miss. For example, if etCep and etNumero are both absent, the
      // buttons and etBairro are found, id holds R.id.etCep when the break happens, and the error
      // names only etCep.
      id = R.id.btFecharDetalhesLocalizacao;
      Button btFecharDetalhesLocalizacao = ViewBindings.findChildViewById(rootView, id);
      if (btFecharDetalhesLocalizacao == null) {
        break missingId;
      }

      id = R.id.btSolicitarGuincho;
      Button btSolicitarGuincho = ViewBindings.findChildViewById(rootView, id);
      if (btSolicitarGuincho == null) {
        break missingId;
      }

      id = R.id.etBairro;
      EditText etBairro = ViewBindings.findChildViewById(rootView, id);
      if (etBairro == null) {
        break missingId;
      }

      id = R.id.etCep;
      EditText etCep = ViewBindings.findChildViewById(rootView, id);
      if (etCep == null) {
        break missingId;
      }

      id = R.id.etComplemento;
      EditText etComplemento = ViewBindings.findChildViewById(rootView, id);
      if (etComplemento == null) {
        break missingId;
      }

      id = R.id.etLogradouro;
      EditText etLogradouro = ViewBindings.findChildViewById(rootView, id);
      if (etLogradouro == null) {
        break missingId;
      }

      id = R.id.etMunicipio;
      EditText etMunicipio = ViewBindings.findChildViewById(rootView, id);
      if (etMunicipio == null) {
        break missingId;
      }

      id = R.id.etNumero;
      EditText etNumero = ViewBindings.findChildViewById(rootView, id);
      if (etNumero == null) {
        break missingId;
      }

      id = R.id.etPontoReferencia;
      EditText etPontoReferencia = ViewBindings.findChildViewById(rootView, id);
      if (etPontoReferencia == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups pass, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new ActivityDetalhesLocalizacaoBinding((ConstraintLayout) rootView,
          btFecharDetalhesLocalizacao, btSolicitarGuincho, etBairro, etCep, etComplemento,
          etLogradouro, etMunicipio, etNumero, etPontoReferencia);
    }
    // Turns the id of the failing lookup into its full package:id/name, for example
    // <package>:id/etCep, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
