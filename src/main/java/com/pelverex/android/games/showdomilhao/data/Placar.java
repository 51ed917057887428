/*
 * Holds one scoreboard row as plain fields with getters and setters and no logic of its own.
 * DatabaseHelper.getPlacar fills each field from a Placar row by column position, and listPlacar
 * returns these objects.
 */
package com.pelverex.android.games.showdomilhao.data;

import java.util.Date;

public class Placar {

	/**
	 * Row key from the first column; it is set only when a row is read, since insertPlacar takes
	 * no id.
	 */
	private long placarId;
	private String nome;
	/**
	 * Rebuilt from stored epoch milliseconds; the setter keeps and the getter returns the same
	 * Date instance.
	 */
	private Date dataHoraInicio;
	private Date dataHoraFim;
	private String materias;
	/**
	 * Each help flag is true only when its column held 1; any other number reads back false.
	 */
	private boolean ajudaCartas;
	private boolean ajudaPlacas;
	private boolean ajudaConvidados;
	private boolean ajudaPulo1;
	private boolean ajudaPulo2;
	private boolean ajudaPulo3;
	/**
	 * Prize won; listPlacar sorts highest first, and insertPlacar drops the lowest row once the
	 * table passes ten.
	 */
	private int valorGanho;
		
	public long getPlacarId() {
		return placarId;
	}
	public void setPlacarId(long placarId) {
		this.placarId = placarId;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public Date getDataHoraInicio() {
		return dataHoraInicio;
	}
	public void setDataHoraInicio(Date dataHoraInicio) {
		this.dataHoraInicio = dataHoraInicio;
	}
	public Date getDataHoraFim() {
		return dataHoraFim;
	}
	public void setDataHoraFim(Date dataHoraFim) {
		this.dataHoraFim = dataHoraFim;
	}
	public String getMaterias() {
		return materias;
	}
	public void setMaterias(String materias) {
		this.materias = materias;
	}
	public boolean isAjudaCartas() {
		return ajudaCartas;
	}
	public void setAjudaCartas(boolean ajudaCartas) {
		this.ajudaCartas = ajudaCartas;
	}
	public boolean isAjudaPlacas() {
		return ajudaPlacas;
	}
	public void setAjudaPlacas(boolean ajudaPlacas) {
		this.ajudaPlacas = ajudaPlacas;
	}
	public boolean isAjudaConvidados() {
		return ajudaConvidados;
	}
	public void setAjudaConvidados(boolean ajudaConvidados) {
		this.ajudaConvidados = ajudaConvidados;
	}
	public boolean isAjudaPulo1() {
		return ajudaPulo1;
	}
	public void setAjudaPulo1(boolean ajudaPulo1) {
		this.ajudaPulo1 = ajudaPulo1;
	}
	public boolean isAjudaPulo2() {
		return ajudaPulo2;
	}
	public void setAjudaPulo2(boolean ajudaPulo2) {
		this.ajudaPulo2 = ajudaPulo2;
	}
	public boolean isAjudaPulo3() {
		return ajudaPulo3;
	}
	public void setAjudaPulo3(boolean ajudaPulo3) {
		this.ajudaPulo3 = ajudaPulo3;
	}
	public int getValorGanho() {
		return valorGanho;
	}
	public void setValorGanho(int valorGanho) {
		this.valorGanho = valorGanho;
	}
}
