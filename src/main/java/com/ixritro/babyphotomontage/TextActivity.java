/*
 * Runs a full-screen text editing screen with a text field, a color grid, a font grid and four
 * buttons. onCreate builds the color palette from HSV values and passes it and the font file names
 * to ImageOptionAdapter grids. One listener class handles the back, done, colors and fonts views,
 * told apart by a code from 0 to 3. The chosen font and text color live in fields the adapters and
 * listeners can reach through this activity.
 */
package com.ixritro.babyphotomontage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.montage.ImageOptionAdapter;
import app.montage.TextActionListener;

import java.util.ArrayList;

public class TextActivity extends AppCompatActivity {
    /**
     * Font file names shown in the font grid; the first one is the default selection.
     */
    public final String[] fontFiles = {"Courgette-Regular.ttf", "GreatVibes-Regular.ttf", "LilitaOne-Regular.ttf", "Margarine-Regular.ttf", "Monoton-Regular.ttf", "MontserratAlternates-Black.ttf", "Orbitron-Black.ttf", "Pacifico-Regular.ttf", "PermanentMarker-Regular.ttf", "Poppins-Black.ttf", "PressStart2P-Regular.ttf", "ShadowsIntoLight.ttf", "Srisakdi-Regular.ttf"};
    public ImageButton backButton;
    public LinearLayout colors;
    public RecyclerView colorsList;
    public LinearLayout doneButton;
    public LinearLayout fonts;
    public RecyclerView fontsList;
    /**
     * This initializer reads fontFiles, which works because fontFiles is declared and set first.
     */
    public String selectedFont = fontFiles[0];
    /**
     * Holds a color resource id, the first entry of the array, until onCreate resolves it to an
     * actual color value.
     */
    public int textColor = (new int[]{R.color.red10, R.color.red20, R.color.red30, R.color.red40, R.color.red50, R.color.red60, R.color.red70, R.color.red80, R.color.red90, R.color.pink10, R.color.pink20, R.color.pink30, R.color.pink40, R.color.pink50, R.color.pink60, R.color.pink70, R.color.pink80, R.color.pink90, R.color.purple10, R.color.purple20, R.color.purple30, R.color.purple40, R.color.purple50, R.color.purple60, R.color.purple70, R.color.purple80, R.color.purple90, R.color.deepPurple10, R.color.deepPurple20, R.color.deepPurple30, R.color.deepPurple40, R.color.deepPurple50, R.color.deepPurple60, R.color.deepPurple70, R.color.deepPurple80, R.color.deepPurple90, R.color.teal10, R.color.teal20, R.color.teal30, R.color.teal40, R.color.teal50, R.color.teal60, R.color.teal70, R.color.teal80, R.color.teal90, R.color.green10, R.color.green20, R.color.green30, R.color.green40, R.color.green50, R.color.green60, R.color.green70, R.color.green80, R.color.green90, R.color.orange10, R.color.orange20, R.color.orange30, R.color.orange40, R.color.orange50, R.color.orange60, R.color.orange70, R.color.orange80, R.color.orange90})[0];
    public EditText editText;

    /**
     * Hue is in degrees and saturation and value run from 0 to 1; HSVToColor returns an opaque
     * color, so (0, 1, 1) gives pure red 0xFFFF0000.
     */
    public static int hsvColor(float hue, float saturation, float value) {
        float[] hsv = {hue, saturation, value};
        return Color.HSVToColor(hsv);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The support action bar can be absent, so it is hidden only when present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_text);
        this.editText = findViewById(R.id.edittextForText);
        this.colorsList = findViewById(R.id.colorsRecyclerview);
        this.fontsList = findViewById(R.id.fontsRecyclerview);
        this.doneButton = findViewById(R.id.done);
        this.colors = findViewById(R.id.colors);
        this.fonts = findViewById(R.id.fonts);
        this.backButton = findViewById(R.id.backButton);
        // Resolves the resource id into a color; after this the field holds a color value, so it
        // must not be resolved again.
        this.textColor = ContextCompat.getColor(this, this.textColor);
        this.editText.setTextColor(this.textColor);
        // Colors are laid out nine per row.
        this.colorsList.setLayoutManager(new GridLayoutManager(this, 9));
        RecyclerView recyclerView = this.colorsList;
        // Palette: full hues, lighter tints, darker shades, then greys.
        ArrayList colorValues = new ArrayList();
        // Hues 0, 20, ..., 360 give 19 full colors; 360 and 0 are the same hue, so red appears at
        // both ends.
        for (int hue = 0; hue <= 360; hue += 20) {
            colorValues.add(Integer.valueOf(hsvColor((float) hue, 1.0f, 1.0f)));
        }
        // Three tints per hue at saturation 0.25, 0.5 and 0.75 give 57 lighter colors.
        for (int hue = 0; hue <= 360; hue += 20) {
            float hueValue = (float) hue;
            colorValues.add(Integer.valueOf(hsvColor(hueValue, 0.25f, 1.0f)));
            colorValues.add(Integer.valueOf(hsvColor(hueValue, 0.5f, 1.0f)));
            colorValues.add(Integer.valueOf(hsvColor(hueValue, 0.75f, 1.0f)));
        }
        // Two shades per hue at value 0.5 and 0.75 give 38 darker colors.
        for (int hue = 0; hue <= 360; hue += 20) {
            float hueValue = (float) hue;
            colorValues.add(Integer.valueOf(hsvColor(hueValue, 1.0f, 0.5f)));
            colorValues.add(Integer.valueOf(hsvColor(hueValue, 1.0f, 0.75f)));
        }
        // Zero saturation gives greys, stepping up from black in 0.1 increments of brightness.
        for (float brightness = 0.0f; brightness <= 1.0f; brightness += 0.1f) {
            colorValues.add(Integer.valueOf(hsvColor(0.0f, 0.0f, brightness)));
        }
        // The adapter takes this activity twice and a last argument of 5 here and 6 for the font
        // grid.
        recyclerView.setAdapter(new ImageOptionAdapter(this, this, colorValues, 5));
        // Fonts are shown two per row.
        this.fontsList.setLayoutManager(new GridLayoutManager(this, 2));
        this.fontsList.setAdapter(new ImageOptionAdapter(this, this, this.fontFiles, 6));
        // Each view gets its own listener instance, with codes 0 to 3 choosing back, done, colors
        // and fonts in that order.
        this.backButton.setOnClickListener(new TextActionListener(this, 0));
        this.doneButton.setOnClickListener(new TextActionListener(this, 1));
        this.colors.setOnClickListener(new TextActionListener(this, 2));
        this.fonts.setOnClickListener(new TextActionListener(this, 3));
    }
}
