/*
 * Wraps one VersionUpgradeBean as the body of the version upgrade result; getVersionUpgrade
 * returns null when no upgrade bean was set.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 *  更新
 * @ClassName: VersionUpgradeBody 
 *
 */
public class VersionUpgradeBody implements Serializable {

    private static final long serialVersionUID = -7745503495423607681L;
    private VersionUpgradeBean versionUpgrade ;
    public VersionUpgradeBean getVersionUpgrade() {
        return versionUpgrade;
    }
    public void setVersionUpgrade(VersionUpgradeBean versionUpgrade) {
        this.versionUpgrade = versionUpgrade;
    }

    

}
