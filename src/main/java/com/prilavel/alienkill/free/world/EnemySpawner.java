/*
 * Builds the ground as a list of road tiles placed 201 units apart and extends it in rows ahead of
 * the player. Each row is a run of kind 1 tiles closed by one kind 0 tile, all at a random height.
 * Long rows also add aliens and a bonus to the enemy and pickup layers. update drops finished
 * tiles, publishes the ground near the player to Actor's static fields, spawns a new row once the
 * second-last tile reaches x 800, then moves every tile.
 */
package com.prilavel.alienkill.free.world;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.sprite.AlienSprite;
import com.prilavel.alienkill.free.sprite.BonusSprite;
import com.prilavel.alienkill.free.e.Actor;
import com.prilavel.alienkill.free.screen.GameScreen;
import com.prilavel.alienkill.free.sprite2.Road;

import java.util.ArrayList;
import java.util.Random;

public final class EnemySpawner {
    private final int minRoadHeight = 150;
    private final int roadHeightRange = 80;

    private final int spawnRollRange = 10;

    private final int visibleRoadCount = 5;

    private final int edgeMargin = 15;

    Random random;
    ArrayList<Road> roads;

    public EnemySpawner() {
        random = new Random();
        roads = new ArrayList<>();
        spawnRow(4);
    }

    private void spawnRow(int tileCount) {
        float startX;
        float currentX;
        int i;
        int count;

        // nextInt(80) gives 0 to 79, so roadY ranges from 330 down to 251.
        float roadY = 480 - (minRoadHeight + random.nextInt(roadHeightRange));
        if (roads.size() != 0) {
            startX = roads.get(0).getX();
        } else {
            startX = 0;
        }
        // the new row starts right after the last tile
        startX = startX + (roads.size() * 201);
        currentX = startX;

        for (i = 0; i < tileCount; i++) {
            roads.add(new Road(1, currentX, roadY));
            currentX = currentX + 201.0f;
        }
        // The kind 0 tile closes the row. currentX now holds its x, which aliens and the bonus
        // receive as the far end of the row.
        roads.add(new Road(0, currentX, roadY));
        // Rows of 5 or more tiles get 1 to 5 aliens spread over the row. This is skipped while
        // enemyLayer is still null.
        if (tileCount >= 5) {
            if (GameScreen.instance.enemyLayer != null) {
                count = GameScreen.instance.enemyLayer.random.nextInt(5) + 1;
                for (i = 0; i < count; i++) {
                    GameScreen.instance.enemyLayer.enemies.add(new AlienSprite(startX, currentX, roadY));
                }
            }
        }
        // Rows of 3 or 4 tiles get only a bonus, while rows of 5 or more may get both aliens and a
        // bonus.
        if (tileCount >= 3 && GameScreen.instance.pickupLayer != null) {
            GameScreen.instance.pickupLayer.pickups.add(new BonusSprite(startX, currentX));
        }
    }

    public final void update() {
        int size;
        int i;
        int backTile;
        int frontTile;

        for (int i2 = 0; i2 < roads.size(); i2++) {
            if (roads.get(i2).isDone()) {
                roads.remove(i2);
            }
        }
        // tiles under x = 175 and x = 260
        backTile = (int) ((175.0f - roads.get(0).getX()) / 201.0f);
        // The int cast truncates toward zero. With the first tile at x = -100, backTile is 275 /
        // 201 = 1 and frontTile is 360 / 201 = 1.
        frontTile = (int) ((260.0f - roads.get(0).getX()) / 201.0f);
        Actor.groundY = roads.get(frontTile).getY();
        Actor.groundBehind = roads.get(backTile).getKind();
        Actor.groundAhead = roads.get(frontTile).getKind();
        // size is read before spawnRow; the move below takes every tile, the new row's too, so the
        // tiles stay end to end.
        size = roads.size();
        if (roads.get(size - 2).getX() <= 800.0f) {
            // A new row has 1 to 10 tiles, so only rolls of 5 and up bring aliens.
            spawnRow(random.nextInt(spawnRollRange) + 1);
        }
        for (i = 0; i < roads.size(); i++) {
            roads.get(i).move();
        }
    }

    public final void draw(Canvas canvas) {
        // Only the first five tiles are drawn, so the list must hold at least five. The
        // constructor's row of four plus its closing tile gives exactly five.
        for (int i = 0; i < visibleRoadCount; i++) {
            roads.get(i).draw(canvas);
        }
    }
}
