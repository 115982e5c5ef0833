/*
 * Serializable holder pairing a PersonalityResult with a VersionUpgrade. Both fields are reached
 * only through plain getters and setters and stay null until assigned.
 */
package fennotec.lls.module.guide;
import fennotec.lls.model.jay.VersionUpgrade;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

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
