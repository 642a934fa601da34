/*
 * Binds the views of the activity_fotos layout to typed final fields in one pass. Either inflate
 * overload builds the layout and hands its root to bind. bind looks up nine views by ID under that
 * root and then calls the private constructor, so the object never changes after that. If any view
 * is missing from the layout, bind throws instead of leaving a null field.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zendetro.android.redmovelagente.R;

/**
 * Holds the views with an id in activity_fotos, found once in bind.
 */
public final class ActivityFotosBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btConfirmaRemocao;

  @NonNull
  public final Button btEnviarFotos;

  @NonNull
  public final ImageView ivSetaDireita;

  @NonNull
  public final ImageView ivSetaEsquerda;

  @NonNull
  public final LinearLayout layDots;

  @NonNull
  public final TextView tvDescricaoCategoriaFoto;

  @NonNull
  public final TextView tvFotosMarcaModelo;

  @NonNull
  public final TextView tvFotosPlacaChassi;

  @NonNull
  public final ViewPager vpFotos;

  private ActivityFotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btConfirmaRemocao, @NonNull Button btEnviarFotos,
      @NonNull ImageView ivSetaDireita, @NonNull ImageView ivSetaEsquerda,
      @NonNull LinearLayout layDots, @NonNull TextView tvDescricaoCategoriaFoto,
      @NonNull TextView tvFotosMarcaModelo, @NonNull TextView tvFotosPlacaChassi,
      @NonNull ViewPager vpFotos) {
    this.rootView = rootView;
    this.btConfirmaRemocao = btConfirmaRemocao;
    this.btEnviarFotos = btEnviarFotos;
    this.ivSetaDireita = ivSetaDireita;
    this.ivSetaEsquerda = ivSetaEsquerda;
    this.layDots = layDots;
    this.tvDescricaoCategoriaFoto = tvDescricaoCategoriaFoto;
    this.tvFotosMarcaModelo = tvFotosMarcaModelo;
    this.tvFotosPlacaChassi = tvFotosPlacaChassi;
    this.vpFotos = vpFotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout root
    // itself rather than the parent. A given parent still supplies layout params for that root,
    // and attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_fotos, parent, false);
    // Callers passing attachToParent true must pass a non-null parent, because addView is then
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFotosBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id is the ID whose lookup returned null.
    missingId: {
      // Lookups run in field order and the first null stops the rest. For example, if
      // btEnviarFotos is absent, id holds R.id.btEnviarFotos when the block is left and the later
      // seven views are never searched.
      id = R.id.btConfirmaRemocao;
      // findChildViewById is generic, so the Button type is checked by a cast at this assignment;
      // a view with this ID but of another type throws ClassCastException.
      Button btConfirmaRemocao = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmaRemocao == null) {
        break missingId;
      }

      id = R.id.btEnviarFotos;
      Button btEnviarFotos = ViewBindings.findChildViewById(rootView, id);
      if (btEnviarFotos == null) {
        break missingId;
      }

      id = R.id.ivSetaDireita;
      ImageView ivSetaDireita = ViewBindings.findChildViewById(rootView, id);
      if (ivSetaDireita == null) {
        break missingId;
      }

      id = R.id.ivSetaEsquerda;
      ImageView ivSetaEsquerda = ViewBindings.findChildViewById(rootView, id);
      if (ivSetaEsquerda == null) {
        break missingId;
      }

      id = R.id.layDots;
      LinearLayout layDots = ViewBindings.findChildViewById(rootView, id);
      if (layDots == null) {
        break missingId;
      }

      id = R.id.tvDescricaoCategoriaFoto;
      TextView tvDescricaoCategoriaFoto = ViewBindings.findChildViewById(rootView, id);
      if (tvDescricaoCategoriaFoto == null) {
        break missingId;
      }

      id = R.id.tvFotosMarcaModelo;
      TextView tvFotosMarcaModelo = ViewBindings.findChildViewById(rootView, id);
      if (tvFotosMarcaModelo == null) {
        break missingId;
      }

      id = R.id.tvFotosPlacaChassi;
      TextView tvFotosPlacaChassi = ViewBindings.findChildViewById(rootView, id);
      if (tvFotosPlacaChassi == null) {
        break missingId;
      }

      id = R.id.vpFotos;
      ViewPager vpFotos = ViewBindings.findChildViewById(rootView, id);
      if (vpFotos == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityFotosBinding((ConstraintLayout) rootView, btConfirmaRemocao, btEnviarFotos,
          ivSetaDireita, ivSetaEsquerda, layDots, tvDescricaoCategoriaFoto, tvFotosMarcaModelo,
          tvFotosPlacaChassi, vpFotos);
    }
    // Turns the numeric ID into its full resource name, such as
    // com.zendetro.android.redmovelagente:id/vpFotos, so the message names the view rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
