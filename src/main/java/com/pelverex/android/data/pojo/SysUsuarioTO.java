package com.pelverex.android.data.pojo;

import java.io.Serializable;

/**
 * Serializable user transfer object. The getter and setter names keep the field prefixes exactly
 * as written.
 */
public class SysUsuarioTO implements Serializable {

	/**
	 * A fixed serialVersionUID keeps instances serialized earlier readable. Changing it makes them
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 3321717889725811083L;
	
	private long usuarioId;
	private String sDc_Senha;
	private String sNm_Usuario;
	private String sDc_ValidCode;
	private String email;

	/**
	 * @return the usuarioId
	 */
	public long getUsuarioId() {
		return usuarioId;
	}

	/**
	 * @param usuarioId the usuarioId to set
	 */
	public void setUsuarioId(long usuarioId) {
		this.usuarioId = usuarioId;
	}

	/**
	 * @return the sDc_Senha
	 */
	public String getsDc_Senha() {
		return sDc_Senha;
	}

	/**
	 * @param sDc_Senha the sDc_Senha to set
	 */
	public void setsDc_Senha(String sDc_Senha) {
		this.sDc_Senha = sDc_Senha;
	}

	/**
	 * @return the sNm_Usuario
	 */
	public String getsNm_Usuario() {
		return sNm_Usuario;
	}

	/**
	 * @param sNm_Usuario the sNm_Usuario to set
	 */
	public void setsNm_Usuario(String sNm_Usuario) {
		this.sNm_Usuario = sNm_Usuario;
	}

	/**
	 * @return the sDc_ValidCode
	 */
	public String getsDc_ValidCode() {
		return sDc_ValidCode;
	}

	/**
	 * @param sDc_ValidCode the sDc_ValidCode to set
	 */
	public void setsDc_ValidCode(String sDc_ValidCode) {
		this.sDc_ValidCode = sDc_ValidCode;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

}
