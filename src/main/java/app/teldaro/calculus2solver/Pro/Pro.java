/*
 * Shows the upgrade choices in a list and sells a one-time in-app product through
 * BillingProcessor. onCreate fills the list, then creates the billing processor and starts its
 * connection. onBillingInitialized sets readytopublish, and buy checks that flag and one-time
 * purchase support before it opens the purchase flow. On a successful purchase, onProductPurchased
 * sets mIsPremium and savedata writes it to the shared preference key that the Solver screen reads
 * to decide whether to load ads. onDestroy releases the processor.
 */
package app.teldaro.calculus2solver.Pro;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.teldaro.calculus2solver.R;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;

import java.util.ArrayList;
import java.util.List;

public class Pro extends AppCompatActivity implements BillingProcessor.IBillingHandler  {

    /**
     * Created in onCreate and released in onDestroy; buy uses it only after readytopublish becomes
     * true.
     */
    BillingProcessor billingProcessor;
    /**
     * Only onBillingInitialized sets this to true; until then buy shows a not-ready toast and
     * returns.
     */
    private boolean readytopublish = false;

    RecyclerView ProRecycler;
    List<ProList> list;
    ProAdapter adapter;
    /**
     * Saved by savedata under R.string.boolean_premium; Solver.loadData reads the same key and
     * file.
     */
    public boolean mIsPremium = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);

        ProRecycler = findViewById(R.id.ProRecycler);

        // The adapter gets the local lists built below, not this field.
        list = new ArrayList<ProList>();

        ProRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(Pro.this);
        ProRecycler.setLayoutManager(layoutManager);

        // pro_des needs at least two entries, because indices 0 and 1 are read; fewer throws
        // ArrayIndexOutOfBoundsException.
        String[] ProDes = getResources().getStringArray(R.array.pro_des);

        // The second argument is stored as pic, but ProAdapter picks each image by row position
        // instead.
        ProList list1 = new ProList(ProDes[0], 0);
        ProList list2 = new ProList(ProDes[1], 1);

        final List<ProList> lists = new ArrayList<>();
        lists.add(list1);
        lists.add(list2);

        adapter = new ProAdapter(Pro.this, lists);
        ProRecycler.setAdapter(adapter);


        //連線到Google API，參數2是公匙在Play console
        billingProcessor = new BillingProcessor(
                this,
                "YOUR_GOOGLE_PLAY_LICENSE_KEY"
                ,this);
        //initialize 是超連結連線到Google播放商店，連線後呼叫onBillingInitialized
        billingProcessor.initialize();

        //檢查裝置是否可以有購物服務，假如沒有query inventory will fail
        if(!BillingProcessor.isIabServiceAvailable(Pro.this)){
            // The toast only warns; onCreate goes on, and buy still checks readiness and one-time
            // support itself.
            Toast.makeText(this, getString(R.string.service_not_available), Toast.LENGTH_LONG).show();
        }
    }

    //假如購買成功，onProductPurchase 會回呼
    @Override
    public void onProductPurchased(String productId, PurchaseInfo details) {
        Toast.makeText(this, getString(R.string.toast_upgrade_thanx), Toast.LENGTH_LONG).show();
        Toast.makeText(this, getString(R.string.toast_upgrade_act), Toast.LENGTH_LONG).show();
        // The flag must be set before savedata, because savedata stores the current value of
        // mIsPremium.
        mIsPremium = true;
        savedata();
    }

    public void savedata(){
        // Opens the private preferences file named by R.string.preference; apply() writes the
        // change asynchronously.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.preference) , Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .putBoolean(getString(R.string.boolean_premium), mIsPremium)
                .apply();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    //假如在購物時出現任何錯誤 或 取消購物
    @Override
    public void onBillingError(int i, Throwable throwable) {

    }

    @Override
    public void onBillingInitialized() {
        Toast.makeText(this, getString(R.string.service_initial), Toast.LENGTH_LONG).show();
        // Opens the gate in buy; purchases tried before this callback are refused.
        readytopublish=true;
    }

    @Override
    protected void onDestroy(){
        if(billingProcessor!=null){
            billingProcessor.release();
        }
        super.onDestroy();
    }

    public void buy(View v){
        // Guards against starting a purchase before the billing connection has called
        // onBillingInitialized.
        if(!readytopublish){
            Toast.makeText(this, getString(R.string.service_not_ready), Toast.LENGTH_LONG).show();
            return;
        }
        // When one-time purchases aren't supported, a dialog that can't be dismissed appears, and
        // its only button closes this activity.
        if(!billingProcessor.isOneTimePurchaseSupported()){
            AlertDialog.Builder builder = new AlertDialog.Builder(Pro.this);
            builder.setMessage(R.string.not_available)
                    .setCancelable(false)
                    .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            return;
        }
        //負責播出新窗戶或Google購物頁面，並且讓他完成購物
        //第二個參數拿來辨別是你那一種產品要購買，所以要在play console中有設定
        billingProcessor.purchase(this,"calculus2_solver_pro");


    }


}
