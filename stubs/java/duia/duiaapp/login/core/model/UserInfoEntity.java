// Stands in for the sign-in SDK's duia.duiaapp.login.core.model.UserInfoEntity (the sign-in SDK
// is not rebuilt): the signed-in user, with the skus the user holds VIP rights for.
package duia.duiaapp.login.core.model;

import java.util.ArrayList;
import java.util.List;

public class UserInfoEntity {

    public int id;
    public String username;
    public String password;
    public String picUrl;
    public int studentId;
    public String mobile;
    public List<Long> vipSkus = new ArrayList<>();

    public int getId() { return id; }
    public String getUsername() { return username; }
    public String getPassword() { return password; }
    public String getPicUrl() { return picUrl; }
    public int getStudentId() { return studentId; }
    public String getMobile() { return mobile; }
    public List<Long> getVipSkus() { return vipSkus; }
}
