/*
 * Shows battery and background-setting instructions chosen for the device maker, and wires a
 * button for opening settings. A static table maps lowercase manufacturer names to string-array
 * resources. onCreate looks up Build.MANUFACTURER in that table and falls back to the default
 * array when the maker is missing. It renders each array entry as HTML and joins the entries into
 * one text block. The settings button is hidden on Huawei devices.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.datepicker.q_2;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ParamsMap;
import app.util.AppUtils;

public class BatteryHelpActivity extends AppCompatActivity {

    public RelativeLayout openSettingsButton;
    public TextView instructionsView;
    /**
     * Keys are lowercase because the lookup lowercases Build.MANUFACTURER first. Values are boxed
     * resource IDs, and the lookup reads them back with an Integer cast.
     */
    public static final ParamsMap instructionsMap;
    static {
        var map = new ParamsMap();
        map.put("samsung", R.array.samsung_instructions);
        map.put("huawei", R.array.huawei_instructions);
        map.put("xiaomi", R.array.xiaomi_instructions);
        map.put("oppo", R.array.oppo_instructions);
        map.put("vivo", R.array.vivo_instructions);
        map.put("motorola", R.array.motorola_instructions);
        map.put("google", R.array.google_instructions);
        map.put("oneplus", R.array.oneplus_instructions);
        map.put("default", R.array.default_instructions);
        // Infinix, Tecno and Lava map to the same array that an unlisted maker gets through the
        // fallback below, so these three entries change nothing they see.
        map.put("infinix", R.array.default_instructions);
        map.put("tecno", R.array.default_instructions);
        map.put("lava", R.array.default_instructions);
        instructionsMap = map;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_help);
        AppUtils.applyWindowInsets(this,findViewById(R.id.battery_help_layout));
        LinearLayout layout = findViewById(R.id.device_test_instructions);
        openSettingsButton = findViewById(R.id.open_settings_button);
        instructionsView = findViewById(R.id.instructions_view);
        TextView samsung_text = findViewById(R.id.samsung);
        TextView pixel_text = findViewById(R.id.pixel);
        TextView huawei_text = findViewById(R.id.huw);
        TextView xio = findViewById(R.id.xio);
        TextView vivo = findViewById(R.id.vivo);
        TextView oppo = findViewById(R.id.oppo);
        TextView moto = findViewById(R.id.moto);
        TextView def = findViewById(R.id.def);
        TextView op = findViewById(R.id.op);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.troubleshoot_setting_title);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.icon_bg_color)));
        }
        openSettingsButton.setOnClickListener(new q_2(5, this));
        // The comparison ignores case, so a reported name such as HUAWEI also hides the button.
        if(Build.MANUFACTURER.equalsIgnoreCase("huawei")){
            openSettingsButton.setVisibility(View.GONE);
        }

        var manufacturer = Build.MANUFACTURER.toLowerCase();
        Integer instructionCode = (Integer) instructionsMap.get(manufacturer);
        int instructionCodeValue;
        // A maker missing from the table yields null here. It then gets the default array instead
        // of failing when null is unboxed.
        if (instructionCode == null) {
            instructionCodeValue = R.array.default_instructions;
        } else {
            instructionCodeValue = instructionCode;
        }
        String[] instructions = getResources().getStringArray(instructionCodeValue);
        SpannableStringBuilder instructionString = new SpannableStringBuilder();
        for (int i = 0; i < instructions.length; i++) {
            String instruction = instructions[i];
            // API 24 and newer use the overload that takes flags. Older releases only have the
            // single-argument form, so the branch keeps both paths working.
            CharSequence spannedSpText = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    Html.fromHtml(instruction, Html.FROM_HTML_MODE_LEGACY) :
                    Html.fromHtml(instruction);
            instructionString.append(spannedSpText);
            // The separator goes only between entries: three entries A, B and C become A, blank
            // line, B, blank line, C, with nothing after C.
            if(i<instructions.length-1){
                instructionString.append("\n\n");
            }
        }
        instructionsView.setText(instructionString);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
