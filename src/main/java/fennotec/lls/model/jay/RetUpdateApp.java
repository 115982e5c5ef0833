/*
 * Pairs a result object with a VersionUpgrade for a software-update reply. Both fields stay null
 * until their setters run, and each setter stores the given reference as is.
 */
package fennotec.lls.model.jay;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 软件升级实体类
 *  @category 软件升级
 */
public class RetUpdateApp implements Serializable {

	private PersonalityResult result;

	private VersionUpgrade versionUpgrade;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public VersionUpgrade getVersionUpgrade() {
		return versionUpgrade;
	}

	public void setVersionUpgrade(VersionUpgrade versionUpgrade) {
		this.versionUpgrade = versionUpgrade;
	}

}
