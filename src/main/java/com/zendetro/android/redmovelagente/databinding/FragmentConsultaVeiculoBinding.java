/*
 * Binds the twelve views with an ID in fragment_consulta_veiculo to final fields under a
 * ScrollView root. inflate creates the tree and passes its root to bind, which searches for each
 * ID below the root in declaration order. bind stops at the first ID not found and throws a
 * NullPointerException with that ID's resource name; otherwise it builds the instance through the
 * private constructor. The fields are final and set only there.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetro.android.redmovelagente.R;

/**
 * Holds a reference to each view with an ID in fragment_consulta_veiculo, found once in bind. The
 * labels have no ID and no field.
 */
public final class FragmentConsultaVeiculoBinding implements ViewBinding {
  /**
   * ScrollView because that is the type bind casts the root to; getRoot returns it with that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btConsultaVeiculo;

  /**
   * Held as an androidx.cardview CardView, so a view of another class under this ID fails the cast
   * in bind.
   */
  @NonNull
  public final CardView cardConsultaVeiculo;

  /**
   * The only EditText here; the binding never reads or sets its text.
   */
  @NonNull
  public final EditText etConsultaVeiculoPlacaChassi;

  /**
   * The nine TextViews are only stored; this class sets no text on them.
   */
  @NonNull
  public final TextView tvConsultaVeiculoAnoModelo;

  @NonNull
  public final TextView tvConsultaVeiculoChassi;

  @NonNull
  public final TextView tvConsultaVeiculoCor;

  @NonNull
  public final TextView tvConsultaVeiculoFurtoRoubo;

  @NonNull
  public final TextView tvConsultaVeiculoIrregularidade;

  @NonNull
  public final TextView tvConsultaVeiculoMarcaModelo;

  @NonNull
  public final TextView tvConsultaVeiculoPlaca;

  @NonNull
  public final TextView tvConsultaVeiculoPorte;

  @NonNull
  public final TextView tvConsultaVeiculoUFPlaca;

  private FragmentConsultaVeiculoBinding(@NonNull ScrollView rootView,
      @NonNull Button btConsultaVeiculo, @NonNull CardView cardConsultaVeiculo,
      @NonNull EditText etConsultaVeiculoPlacaChassi, @NonNull TextView tvConsultaVeiculoAnoModelo,
      @NonNull TextView tvConsultaVeiculoChassi, @NonNull TextView tvConsultaVeiculoCor,
      @NonNull TextView tvConsultaVeiculoFurtoRoubo,
      @NonNull TextView tvConsultaVeiculoIrregularidade,
      @NonNull TextView tvConsultaVeiculoMarcaModelo, @NonNull TextView tvConsultaVeiculoPlaca,
      @NonNull TextView tvConsultaVeiculoPorte, @NonNull TextView tvConsultaVeiculoUFPlaca) {
    this.rootView = rootView;
    this.btConsultaVeiculo = btConsultaVeiculo;
    this.cardConsultaVeiculo = cardConsultaVeiculo;
    this.etConsultaVeiculoPlacaChassi = etConsultaVeiculoPlacaChassi;
    this.tvConsultaVeiculoAnoModelo = tvConsultaVeiculoAnoModelo;
    this.tvConsultaVeiculoChassi = tvConsultaVeiculoChassi;
    this.tvConsultaVeiculoCor = tvConsultaVeiculoCor;
    this.tvConsultaVeiculoFurtoRoubo = tvConsultaVeiculoFurtoRoubo;
    this.tvConsultaVeiculoIrregularidade = tvConsultaVeiculoIrregularidade;
    this.tvConsultaVeiculoMarcaModelo = tvConsultaVeiculoMarcaModelo;
    this.tvConsultaVeiculoPlaca = tvConsultaVeiculoPlaca;
    this.tvConsultaVeiculoPorte = tvConsultaVeiculoPorte;
    this.tvConsultaVeiculoUFPlaca = tvConsultaVeiculoUFPlaca;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent and false, the root is inflated without parent layout params and stays
   * detached.
   */
  @NonNull
  public static FragmentConsultaVeiculoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultaVeiculoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ScrollView root itself. Attaching, when asked
    // for, is done by addView with the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_consulta_veiculo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first absent view, in field order.
   */
  @NonNull
  public static FragmentConsultaVeiculoBinding bind(@NonNull View rootView) {
    int id;
    // The null checks leave this labeled block with break. Falling out of it skips the return and
    // reaches the code that builds the error, with id holding the ID that was not found.
    missingId: {
      // Example: if the first eleven lookups succeed and tvConsultaVeiculoUFPlaca is absent, the
      // block is left with id set to R.id.tvConsultaVeiculoUFPlaca and the message ends in its
      // resource name.
      id = R.id.btConsultaVeiculo;
      Button btConsultaVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (btConsultaVeiculo == null) {
        break missingId;
      }

      id = R.id.cardConsultaVeiculo;
      // The assignment casts the found view to CardView, so a view of another class under this ID
      // throws ClassCastException rather than yielding null.
      CardView cardConsultaVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (cardConsultaVeiculo == null) {
        break missingId;
      }

      id = R.id.etConsultaVeiculoPlacaChassi;
      EditText etConsultaVeiculoPlacaChassi = ViewBindings.findChildViewById(rootView, id);
      if (etConsultaVeiculoPlacaChassi == null) {
        break missingId;
      }

      id = R.id.tvConsultaVeiculoAnoModelo;
      TextView tvConsultaVeiculoAnoModelo = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultaVeiculoAnoModelo == null) {
        break missingId;
      }

      id = R.id.tvConsultaVeiculoChassi;
      TextView tvConsultaVeiculoChassi = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultaVeiculoChassi == null) {
        break missingId;
      }

      id = R.id.tvConsultaVeiculoCor;
      TextView tvConsultaVeiculoCor = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultaVeiculoCor == null) {
        break missingId;
      }

      id = R.id.tvConsultaVeiculoFurtoRoubo;
      TextView tvConsultaVeiculoFurtoRoubo = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultaVeiculoFurtoRoubo == null) {
        break missingId;
      }

      id = R.id.tvConsultaVeiculoIrregularidade;
      TextView tvConsultaVeiculoIrregularidade = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultaVeiculoIrregularidade == null) {
        break missingId;
      }

      id = R.id.tvConsultaVeiculoMarcaModelo;
      TextView tvConsultaVeiculoMarcaModelo = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultaVeiculoMarcaModelo == null) {
        break missingId;
      }

      id = R.id.tvConsultaVeiculoPlaca;
      TextView tvConsultaVeiculoPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultaVeiculoPlaca == null) {
        break missingId;
      }

      id = R.id.tvConsultaVeiculoPorte;
      TextView tvConsultaVeiculoPorte = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultaVeiculoPorte == null) {
        break missingId;
      }

      id = R.id.tvConsultaVeiculoUFPlaca;
      TextView tvConsultaVeiculoUFPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultaVeiculoUFPlaca == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null views; the cast throws
      // ClassCastException if the root is not a ScrollView.
      return new FragmentConsultaVeiculoBinding((ScrollView) rootView, btConsultaVeiculo,
          cardConsultaVeiculo, etConsultaVeiculoPlacaChassi, tvConsultaVeiculoAnoModelo,
          tvConsultaVeiculoChassi, tvConsultaVeiculoCor, tvConsultaVeiculoFurtoRoubo,
          tvConsultaVeiculoIrregularidade, tvConsultaVeiculoMarcaModelo, tvConsultaVeiculoPlaca,
          tvConsultaVeiculoPorte, tvConsultaVeiculoUFPlaca);
    }
    // Resolves the numeric id to package:type/entry form, such as
    // com.zendetro.android.redmovelagente:id/btConsultaVeiculo. The local variable may share the
    // block label's name because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
