/*
 * Builds a panel sprite holding an "Ajuda" title and six SpriteAjudaItem buttons in two rows of
 * three. All of them are attached as children, so they move with the panel. Every item gets the
 * same IfOnClickAjuda listener, which receives the touched item and can read its EnumAjuda type.
 * The getters let a scene reach each item, for example to mark it used.
 */
package com.pelverex.android.games.showdomilhao.object;

import com.pelverex.android.games.showdomilhao.extras.IfOnClickAjuda;
import com.pelverex.android.games.showdomilhao.extras.enumerate.EnumAjuda;
import com.pelverex.android.games.showdomilhao.manager.ResourcesManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteAjuda extends Sprite {
	
	private SpriteAjudaItem ajudaCartas;
	private SpriteAjudaItem ajudaPlacas;
	private SpriteAjudaItem ajudaConvidados;
	private SpriteAjudaItem ajudaPular1;
	private SpriteAjudaItem ajudaPular2;
	private SpriteAjudaItem ajudaPular3;
	
	public SpriteAjuda(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,final IfOnClickAjuda onClickAjuda) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		final VertexBufferObjectManager vbom = pVertexBufferObjectManager;
		
		//Colocar no lugar de ajuda
		Text title=new Text(140,210,ResourcesManager.getInstance().font, "Ajuda", vbom);
		// The title sits at x 140, the same x as the middle column of items, above both rows.
		attachChild(title);
		
		
		// The top row is at y 150, with columns at x 45, 140 and 235. The bottom row uses y 60
		// with the same columns.
		ajudaCartas = new SpriteAjudaItem(45,150,ResourcesManager.getInstance().game_ajuda_cartas,
				vbom,EnumAjuda.CARTAS,"Cartas",ResourcesManager.getInstance().defaultFont,onClickAjuda);
		// Attaching makes the item draw with the panel. Its onAreaTouched only runs once a scene
		// registers it as a touch area, which this constructor does not do.
		attachChild(ajudaCartas);
		
		ajudaPlacas = new SpriteAjudaItem(140,150,ResourcesManager.getInstance().game_ajuda_placas,
				vbom,EnumAjuda.PLACAS,"Placas",ResourcesManager.getInstance().defaultFont,onClickAjuda);
		attachChild(ajudaPlacas);
		
		// Uses the smaller defaultFontMin, while the other five labels use defaultFont.
		ajudaConvidados = new SpriteAjudaItem(235,150,ResourcesManager.getInstance().game_ajuda_convidados,
				vbom,EnumAjuda.CONVIDADOS,"Convidados",ResourcesManager.getInstance().defaultFontMin,onClickAjuda);
		attachChild(ajudaConvidados);
		
		// All three of these items carry EnumAjuda.PULAR. A listener tells them apart only by
		// which object it receives, for example by comparing it with getAjudaPular2().
		ajudaPular1 = new SpriteAjudaItem(45,60,ResourcesManager.getInstance().game_ajuda_pular1,
				vbom,EnumAjuda.PULAR,"Pular",ResourcesManager.getInstance().defaultFont,onClickAjuda);
		attachChild(ajudaPular1);
		
		ajudaPular2 = new SpriteAjudaItem(140,60,ResourcesManager.getInstance().game_ajuda_pular2,
				vbom,EnumAjuda.PULAR,"Pular",ResourcesManager.getInstance().defaultFont,onClickAjuda);
		attachChild(ajudaPular2);
		
		ajudaPular3 = new SpriteAjudaItem(235,60,ResourcesManager.getInstance().game_ajuda_pular3,
				vbom,EnumAjuda.PULAR,"Pular",ResourcesManager.getInstance().defaultFont,onClickAjuda);
		attachChild(ajudaPular3);
	}

	public SpriteAjudaItem getAjudaCartas() {
		return ajudaCartas;
	}

	/**
	 * The setters only replace the field. The child attached in the constructor stays attached and
	 * is not swapped.
	 */
	public void setAjudaCartas(SpriteAjudaItem ajudaCartas) {
		this.ajudaCartas = ajudaCartas;
	}

	public SpriteAjudaItem getAjudaPlacas() {
		return ajudaPlacas;
	}

	public void setAjudaPlacas(SpriteAjudaItem ajudaPlacas) {
		this.ajudaPlacas = ajudaPlacas;
	}

	public SpriteAjudaItem getAjudaConvidados() {
		return ajudaConvidados;
	}

	public void setAjudaConvidados(SpriteAjudaItem ajudaConvidados) {
		this.ajudaConvidados = ajudaConvidados;
	}

	public SpriteAjudaItem getAjudaPular1() {
		return ajudaPular1;
	}

	public void setAjudaPular1(SpriteAjudaItem ajudaPular1) {
		this.ajudaPular1 = ajudaPular1;
	}

	public SpriteAjudaItem getAjudaPular2() {
		return ajudaPular2;
	}

	public void setAjudaPular2(SpriteAjudaItem ajudaPular2) {
		this.ajudaPular2 = ajudaPular2;
	}

	public SpriteAjudaItem getAjudaPular3() {
		return ajudaPular3;
	}

	public void setAjudaPular3(SpriteAjudaItem ajudaPular3) {
		this.ajudaPular3 = ajudaPular3;
	}

	
	
}
